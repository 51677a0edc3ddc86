package net.duohuo.magappx.common.util;

import android.content.Context;

/**
 * Small values kept between screens in the preferences "cache".
 */
public class CacheUtils {

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
