package com.baidu.mapapi.cloud;

/**
 * Stand-in for Baidu's map SDK NearbySearchInfo, which no registry serves: a search of a cloud
 * table for places within a radius (metres) of a "latitude,longitude" location.
 */
public class NearbySearchInfo {
	public String ak;
	public int geoTableId;
	public int radius;
	public String location;
}
