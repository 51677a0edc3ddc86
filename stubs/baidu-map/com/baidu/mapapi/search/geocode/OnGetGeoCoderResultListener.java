package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu's map SDK OnGetGeoCoderResultListener, which no registry serves: where a
 * GeoCoder answers.
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
