package net.duohuo.magappx.chat.util;

/**
 * Tells a tap that follows the last one too closely, so one action is not started twice.
 */
public class OnClickUtil {

	static long lastClickTime;

	public static boolean isFastDoubleClick() {
		return isFastDoubleClick(500);
	}

	/**
	 * True when the last tap was less than the given milliseconds ago; a tap let through is
	 * remembered as the last one.
	 */
	public static synchronized boolean isFastDoubleClick(int interval) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < interval) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
