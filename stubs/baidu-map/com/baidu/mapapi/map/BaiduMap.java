package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK BaiduMap, a renderer that no registry serves. It draws nothing: it
 * keeps the markers and the map status that the app sets, in the coordinates they are given.
 * getMarkers(), getMapStatus() and performMarkerClick() let a test see what a map would show and
 * tap a marker as a user would.
 */
public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus mapStatus;
	private OnMarkerClickListener onMarkerClickListener;

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		return marker;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.mapStatus;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	/** What a tap on the marker does: true when the listener handled it. */
	public boolean performMarkerClick(Marker marker) {
		return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
	}
}
