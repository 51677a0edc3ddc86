package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the Easemob chat SDK's EMLog, which no registry serves: writes to Android's log.
 */
public class EMLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
