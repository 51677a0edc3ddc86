package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu's map SDK CloudManager, a search service over tables kept on Baidu's servers
 * that no registry serves. A nearby search answers the listener on the main thread with status 0
 * and no places, as the stand-in holds no table.
 */
public class CloudManager {
	private static final CloudManager instance = new CloudManager();

	private CloudListener listener;

	public static CloudManager getInstance() {
		return instance;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public boolean nearbySearch(NearbySearchInfo info) {
		final CloudListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onGetSearchResult(new CloudSearchResult(), 0);
				}
			}
		});
		return true;
	}
}
