package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK CoordinateConverter, which no registry serves. It turns a point
 * into the coordinates of the map it is shown on; the stand-in map (see BaiduMap) keeps points as
 * they are given, so convert() gives the point back unchanged.
 */
public class CoordinateConverter {
	public enum CoordType {
		COMMON
	}

	private LatLng coord;

	public CoordinateConverter from(CoordType from) {
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	public LatLng convert() {
		return coord;
	}
}
