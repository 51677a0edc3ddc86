/*
 * Converts dp to pixels by display density; 10 dp at density 1.5 gives (int) 15.5 = 15.
 */
package net.duohuo.dhroid.util;

import android.content.Context;

public class DhUtil {

	/**
	 * dp换成像素，四舍五入
	 */
	public static int dip2px(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
