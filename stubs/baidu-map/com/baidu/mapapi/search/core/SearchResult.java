package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's map SDK SearchResult, which no registry serves: the outcome of a search.
 * The stand-in searches answer with what was asked and find nothing more, without error.
 */
public class SearchResult {
	public enum ERRORNO {
		NO_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
