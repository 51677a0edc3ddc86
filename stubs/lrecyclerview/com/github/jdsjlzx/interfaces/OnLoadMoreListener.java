package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's OnLoadMoreListener, which no registry serves: told when
 * a list is scrolled to its end and wants its next page.
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
