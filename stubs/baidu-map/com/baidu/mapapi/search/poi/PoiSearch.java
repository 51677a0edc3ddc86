package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Baidu's map SDK PoiSearch, a search service that no registry serves. A search in a
 * city answers the listener on the main thread with a result that holds the city asked
 * for and no places, as the stand-in has no map data. After destroy() no answer is given.
 */
public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult(option.city);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
