package net.duohuo.magappx.chat.util;

/**
 * OnClickUtil drops a tap that comes within half a second of the last one, in real time: a test
 * starts with no last tap, as an earlier test's tap is not this one's.
 */
public class DoubleClick {

	public static void reset() {
		OnClickUtil.lastClickTime = 0;
	}
}
