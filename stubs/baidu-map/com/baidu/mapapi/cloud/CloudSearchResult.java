package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK CloudSearchResult, which no registry serves: the places a cloud
 * search found.
 */
public class CloudSearchResult {
	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
