package com.baidu.mapapi.cloud;

/**
 * Stand-in for Baidu's map SDK CloudListener, which no registry serves: where CloudManager
 * answers, with a result and a status (0 for success).
 */
public interface CloudListener {
	void onGetSearchResult(CloudSearchResult result, int status);

	void onGetDetailSearchResult(DetailSearchResult result, int status);
}
