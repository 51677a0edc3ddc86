package com.baidu.mapapi.cloud;

/**
 * Stand-in for Baidu's map SDK CloudPoiInfo, which no registry serves: a place of a cloud table.
 */
public class CloudPoiInfo {
	public String title;
}
