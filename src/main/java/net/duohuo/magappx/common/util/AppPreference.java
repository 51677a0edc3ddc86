package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings on this device, kept in its preferences: set the values, then commit to
 * store them.
 */
public class AppPreference {

	SharedPreferences sp;

	/**
	 * The user has seen the nearby people and the nearby posts.
	 */
	public boolean hasNear;
	public boolean hasNearbyDynamic;
	/**
	 * The screen is tinted warm to spare the eyes.
	 */
	public boolean isProtectEye;
	/**
	 * The text size chosen on the text size screen: 0 small, 1 standard, 2 large, 3 extra large.
	 */
	public int textSize;

	public AppPreference(Context context) {
		sp = context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
		hasNear = sp.getBoolean("hasNear", false);
		hasNearbyDynamic = sp.getBoolean("hasNearbyDynamic", false);
		isProtectEye = sp.getBoolean("isProtectEye", false);
		textSize = sp.getInt("textSize", 1);
	}

	public void commit() {
		sp.edit().putBoolean("hasNear", hasNear).putBoolean("hasNearbyDynamic", hasNearbyDynamic)
				.putBoolean("isProtectEye", isProtectEye).putInt("textSize", textSize).commit();
	}
}
