package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK PoiResult, which no registry serves: the city searched in, and the
 * places found (none, as the stand-in has no map data).
 */
public class PoiResult extends SearchResult {
	private final String city;
	private final List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

	PoiResult(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}
}
