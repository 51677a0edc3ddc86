package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK Marker, which no registry serves: a marker kept by BaiduMap, with
 * its position and the extra data the app gives it.
 */
public class Marker {
	private final LatLng position;
	private Bundle extraInfo;

	Marker(MarkerOptions options) {
		position = options.position;
	}

	public LatLng getPosition() {
		return position;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
