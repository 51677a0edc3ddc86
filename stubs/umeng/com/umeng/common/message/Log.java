package com.umeng.common.message;

/**
 * Stand-in for the Umeng push SDK's Log, which no registry serves: writes to Android's log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
