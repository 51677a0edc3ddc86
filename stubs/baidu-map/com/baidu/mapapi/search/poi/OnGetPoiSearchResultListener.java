package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's map SDK OnGetPoiSearchResultListener, which no registry serves: where a
 * PoiSearch answers.
 */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);

	void onGetPoiDetailResult(PoiDetailSearchResult result);

	void onGetPoiIndoorResult(PoiIndoorResult result);
}
