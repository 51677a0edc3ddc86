/*
 * Forwards info logs to the platform log only after setLogable(true); logging is off by default.
 */
package net.duohuo.dhroid.util;

import android.util.Log;

/**
 * 可关掉的日志
 */
public class LogUtil {

	static boolean logable = false;

	public static void setLogable(boolean logable) {
		LogUtil.logable = logable;
	}

	public static void i(String tag, String msg) {
		if (logable) {
			Log.i(tag, msg);
		}
	}
}
