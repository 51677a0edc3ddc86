package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's map SDK GeoCodeResult, which no registry serves: the code asks for no
 * geocode by address, so none is ever made.
 */
public class GeoCodeResult extends SearchResult {
}
