package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK MapStatusUpdate, which no registry serves: a change of a map's
 * status, to the one it holds.
 */
public class MapStatusUpdate {
	final MapStatus mapStatus;

	MapStatusUpdate(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
	}
}
