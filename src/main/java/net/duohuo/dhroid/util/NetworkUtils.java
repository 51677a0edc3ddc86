/*
 * Checks the active network through ConnectivityManager. isNetworkAvailable uses the application
 * context from Ioc and needs a connected network. isWifi checks only the network type, whether or
 * not it is connected. A missing service or no active network gives false.
 */
package net.duohuo.dhroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.duohuo.dhroid.ioc.Ioc;

public class NetworkUtils {

	public static boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork(Ioc.getApplicationContext());
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
