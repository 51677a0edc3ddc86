package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * The list of the magappx screens. Under a DataPageAdapter it ends with a "more" row that loads
 * the next page when tapped; after setAutoLoad it loads the next page by itself once that row
 * comes into sight.
 */
public class MagListView extends ListView implements AbsListView.OnScrollListener {

	TextView moreV;
	ListAdapter adapter;
	boolean autoLoad;
	OnScrollListener onScrollListener;

	public MagListView(Context context) {
		this(context, null);
	}

	public MagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		moreV = new TextView(context);
		moreV.setGravity(Gravity.CENTER);
		moreV.setText("加载更多");
		moreV.setTextColor(getResources().getColor(R.color.grey_light));
		moreV.setHeight(IUtil.dip2px(context, 44));
		moreV.setVisibility(GONE);
		moreV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		addFooterView(moreV, null, false);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		if (adapter instanceof DataPageAdapter) {
			moreV.setVisibility(VISIBLE);
		}
		super.setAdapter(adapter);
	}

	/**
	 * A header view, as addHeaderView.
	 */
	public void addHeader(View view) {
		addHeaderView(view);
	}

	/**
	 * Loads the next page as soon as the end of the list shows, instead of on a tap.
	 */
	public void setAutoLoad() {
		autoLoad = true;
	}

	public void hideMoreView() {
		moreV.setVisibility(GONE);
	}

	/**
	 * Shows the list without the "more" row and without the lines above its first row and below
	 * its last.
	 */
	public void hideTopBottom() {
		hideMoreView();
		setHeaderDividersEnabled(false);
		setFooterDividersEnabled(false);
	}

	/**
	 * Ends a pull to refresh, with its outcome and a word on it. This list has no pull header, so
	 * there is nothing to close.
	 */
	public void onTopBack(boolean success, String msg) {
	}

	void next() {
		if (adapter instanceof DataPageAdapter) {
			((DataPageAdapter) adapter).next();
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (autoLoad && moreV.getVisibility() == VISIBLE && adapter != null && adapter.getCount() > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			next();
		}
	}
}
