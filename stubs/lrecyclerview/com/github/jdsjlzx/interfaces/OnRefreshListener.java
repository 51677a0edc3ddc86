package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's OnRefreshListener, which no registry serves: told when
 * the user pulls a list to refresh it.
 */
public interface OnRefreshListener {
	void onRefresh();
}
