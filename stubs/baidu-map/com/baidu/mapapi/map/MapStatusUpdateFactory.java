package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK MapStatusUpdateFactory, which no registry serves.
 */
public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
		return new MapStatusUpdate(mapStatus);
	}
}
