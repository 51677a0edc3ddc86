/*
 * Wraps a list inside a scroll container with only a load-more footer, since its top hooks do
 * nothing. The footer is inflated in setAdapter rather than in the constructor, so footBox is null
 * until the first setAdapter, and each further call adds another footer. Releasing near the bottom
 * or reaching the end with setAutoLoad asks the INetAdapter for the next page, and any load
 * success collapses the footer.
 */
package net.duohuo.magapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.view.ListInScrollView;

import org.json.JSONObject;

public class MagInScorllListView extends ListInScrollView {

	ListAdapter adapter;

	/**
	 * Set only outside edit mode. setAdapter inflates with it, so setAdapter needs a runtime
	 * context.
	 */
	Context mContext;
	ViewGroup footBox;

	public MagInScorllListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
		mContext = context;
	}

	/**
	 * @return the adapter
	 */
	public INetAdapter getNetAdapter() {
		return (INetAdapter) adapter;
	}

	public void setAutoLoad() {
		// Replaces any scroll listener set earlier.
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Same end-of-list test as the grid: last row visible, more than 10 rows counting
				// the footer, and more pages available.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 10
						&& getNetAdapter() != null && getNetAdapter().hasMore()) {

					onBottomUp(1.0f);
				}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is created here, so every hook that uses footBox needs setAdapter to have run
		// first.
		View footV = LayoutInflater.from(mContext).inflate(R.layout.list_more_view, null);
		footBox = (ViewGroup) footV.findViewById(R.id.box);
		addFooterView(footV);
		// Collapses the new footer before the adapter is attached.
		onUpdateTop(0f);
		onUpdaetBottom(0f);

		super.setAdapter(adapter);
		this.adapter = adapter;
		if (adapter instanceof BeanAdapter) {
			BeanAdapter beanAdapter = ((BeanAdapter) adapter);
			if (beanAdapter.getJumpClazz() != null) {

				setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NetJSONAdapter adapter = ((NetJSONAdapter) getNetAdapter());
						Intent it = new Intent(getContext(), adapter.getJumpClazz());
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						adapter.getJumpKey();
						if ((position - getHeaderViewsCount()) < 0) {
							return;
						}
						JSONObject jo = adapter.getTItem(position - getHeaderViewsCount());
						if (jo != null) {
							try {
								it.putExtra(adapter.getJumpAs(), JSONUtil.getString(jo, adapter.getJumpKey()));
							} catch (Exception e) {
							}
							Context cont = getContext();
							if (cont instanceof Activity || ActivityStack.getInstanse().activityList.size() <= 0) {
								getContext().startActivity(it);
						    }else if(ActivityStack.getInstanse().activityList.size() > 0) { 
								ActivityStack.getInstanse().activityList.get(ActivityStack.getInstanse().activityList.size() - 1).startActivity(it);
							 }
						}
					}
				});
			}
		}
		// Accepts any INetAdapter. Cached and network results alike collapse the footer.
		if (adapter instanceof INetAdapter) {
			INetAdapter netAdapter = (INetAdapter) adapter;
			netAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
				@Override
				public void callBack(Response response) {
					onUpdateTop(0f);
					onUpdaetBottom(0f);
				}
			});
		}

	}

	@Override
	public void onUpdateTop(float process) {
	}

	@Override
	public void onUpdaetBottom(float process) {
		if (process > 1f) {
			process = 1f;
		}
		float height = DhUtil.dip2px(getContext(), 60) * process * 2;
		ViewGroup.LayoutParams params = footBox.getLayoutParams();
		params.height = (int) height;
		footBox.setLayoutParams(params);
		footBox.findViewById(R.id.array).setVisibility(View.VISIBLE);
		footBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		process = process * 1.2f;
		if (process > 1f) {
			process = 1f;
		}
		ViewHelper.setRotation(footBox.findViewById(R.id.array), 180 * process);
		TextView textV = (TextView) footBox.findViewById(R.id.tips);
		textV.setText(process >= 1f ? "松开加载更多" : "上拉加载更多");
	}

	@Override
	public boolean onTopUp(float process) {
		// Reports every top release as handled without loading anything.
		return true;
	}

	@Override
	public boolean onBottomUp(float process) {
		// The raw progress is compared with 0.8, with no 1.2 scaling as in the grid.
		if (process >= 0.8) {
			footBox.findViewById(R.id.array).setVisibility(View.GONE);
			footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			float height = DhUtil.dip2px(getContext(), 60);
			ViewGroup.LayoutParams params = footBox.getLayoutParams();
			params.height = (int) height;
			footBox.setLayoutParams(params);
			TextView textV = (TextView) footBox.findViewById(R.id.tips);
			textV.setText("加载中...");
			// When no page is left, the footer collapses right away instead of waiting for a load
			// callback.
			if (getNetAdapter().hasMore()) {
				getNetAdapter().showNext();
			} else {
				onUpdaetBottom(0f);
			}
			// Returns true when the release reached the threshold and false otherwise.
			return true;
		} else {
			onUpdaetBottom(0f);
		}
		return false;
	}

}
