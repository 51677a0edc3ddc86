package cn.tongdun.android.shell;

import android.content.Context;

/**
 * Stand-in for Tongdun's FMAgent, a device-check service that no registry serves. There is no
 * such service to ask, so the device has no fingerprint: onEvent gives an empty one.
 */
public class FMAgent {

	public static String onEvent(Context context) {
		return "";
	}
}
