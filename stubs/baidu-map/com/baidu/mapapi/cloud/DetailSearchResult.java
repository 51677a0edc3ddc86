package com.baidu.mapapi.cloud;

/**
 * Stand-in for Baidu's map SDK DetailSearchResult, which no registry serves: the code asks for no
 * detail search, so none is ever made.
 */
public class DetailSearchResult {
}
