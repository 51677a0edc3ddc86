package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's map SDK PoiDetailResult, which no registry serves: the code asks for no such
 * search, so none is ever made.
 */
public class PoiDetailResult extends SearchResult {
}
