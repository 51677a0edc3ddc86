package net.duohuo.magappx.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.magappx.common.view.refreshview.MagRefreshHeader;

/**
 * A RecyclerView that refreshes when pulled down at its top and asks for more rows when scrolled
 * to its end, with a header row and a footer row that show which. Under an LRecyclerViewAdapter
 * the header comes before the adapter's other headers and the footer after its rows.
 */
public class MagScollerRecyclerView extends RecyclerView {

	MagRefreshHeader refreshHeader;
	MagLoadingFooter loadMoreFooter;
	boolean pullRefreshEnabled = true;
	boolean refreshing;
	boolean loadingMore;
	boolean noMore;
	boolean pulling;
	float downY;
	int pullHeight;
	OnRefreshListener onRefreshListener;
	OnLoadMoreListener onLoadMoreListener;

	public MagScollerRecyclerView(Context context) {
		super(context);
	}

	public MagScollerRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefreshHeader(MagRefreshHeader refreshHeader) {
		this.refreshHeader = refreshHeader;
	}

	public void setLoadMoreFooter(MagLoadingFooter loadMoreFooter) {
		this.loadMoreFooter = loadMoreFooter;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (adapter instanceof LRecyclerViewAdapter) {
			if (refreshHeader != null) {
				((LRecyclerViewAdapter) adapter).addHeaderView(0, refreshHeader);
			}
			if (loadMoreFooter != null) {
				((LRecyclerViewAdapter) adapter).addFooterView(loadMoreFooter);
			}
		}
		super.setAdapter(adapter);
	}

	/**
	 * The refresh or the page asked for is in: the header closes and the footer waits again.
	 * pageSize is the size of a full page.
	 */
	public void refreshComplete(int pageSize) {
		refreshing = false;
		loadingMore = false;
		if (refreshHeader != null) {
			refreshHeader.refreshComplete();
		}
		if (loadMoreFooter != null && !noMore) {
			loadMoreFooter.onComplete();
		}
	}

	/**
	 * No more rows: the end of the list asks for none until the next refresh.
	 */
	public void setNoMore(boolean noMore) {
		this.noMore = noMore;
		loadingMore = false;
		if (loadMoreFooter != null) {
			if (noMore) {
				loadMoreFooter.onNoMore();
			} else {
				loadMoreFooter.onComplete();
			}
		}
	}

	/**
	 * The list shows its first row at its top.
	 */
	public boolean isOnTop() {
		return !canScrollVertically(-1);
	}

	/**
	 * Refreshes as a pull at the top would, unless a refresh is running.
	 */
	public void forceToRefresh() {
		if (refreshing || onRefreshListener == null) {
			return;
		}
		refreshing = true;
		noMore = false;
		if (refreshHeader != null) {
			refreshHeader.onRefreshing();
		}
		onRefreshListener.onRefresh();
	}

	@Override
	public void onScrolled(int dx, int dy) {
		super.onScrolled(dx, dy);
		if (dy > 0 && !canScrollVertically(1) && !loadingMore && !noMore && !refreshing && onLoadMoreListener != null) {
			loadingMore = true;
			if (loadMoreFooter != null) {
				loadMoreFooter.onLoading();
			}
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean canPull = pullRefreshEnabled && refreshHeader != null && !refreshing && onRefreshListener != null;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = e.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (canPull && (pulling || (e.getY() > downY && !canScrollVertically(-1)))) {
					pulling = true;
					pullHeight = (int) ((e.getY() - downY) / 2);
					refreshHeader.onMove(pullHeight);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling) {
					pulling = false;
					if (pullHeight >= refreshHeader.refreshHeight) {
						refreshing = true;
						noMore = false;
						refreshHeader.onRefreshing();
						onRefreshListener.onRefresh();
					} else {
						refreshHeader.refreshComplete();
					}
					return true;
				}
				break;
		}
		return super.onTouchEvent(e);
	}
}
