package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK ReverseGeoCodeResult, which no registry serves: the point that was
 * looked up, and the places found around it (none, as the stand-in has no map data).
 */
public class ReverseGeoCodeResult extends SearchResult {
	private final LatLng location;
	private final List<PoiInfo> poiList = new ArrayList<PoiInfo>();

	ReverseGeoCodeResult(LatLng location) {
		this.location = location;
	}

	public LatLng getLocation() {
		return location;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
