/*
 * Wraps a scrolling grid with a pull-to-refresh header and a load-more footer, both inflated once
 * in initView and resized through overridden hooks that take a drag progress value. The onUpdate
 * hooks stretch a box and turn its arrow while dragging, and the onTopUp and onBottomUp hooks
 * either start a refresh or next-page load or collapse the box again. setAdapter keeps the
 * adapter, opens the adapter's jump activity on item clicks, and for a NetJSONAdapter collapses
 * the header and footer once a non-cached response arrives. Every load goes through
 * getNetAdapter(), so the adapter must implement INetAdapter before any release or autoRefresh.
 */
package net.duohuo.magapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.view.ScrollGridView;

import org.json.JSONObject;

public class MagGridView extends ScrollGridView {

	/**
	 * Last adapter given to setAdapter; getNetAdapter casts it to INetAdapter on each call.
	 */
	ListAdapter adapter;

	ViewGroup headV;
	ViewGroup footBox;

	Context context;

	boolean isbottomAnim = false;

	ViewGroup topBox;

	/**
	 * Empty body: a selection request routed through this hook moves nothing.
	 */
	protected void setSelectionInt(int position) {
	}

	public MagGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// In the layout editor nothing is inflated, so headV, topBox and footBox stay null there.
		if (isInEditMode()) {
			return;
		}
		initView();
	}

	/**
	 * Adds one header and one footer per call and keeps their inner "box" views, which every
	 * resize hook below changes.
	 */
	public void initView() {

		headV = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.list_refresh_head, null);
		topBox = (ViewGroup) headV.findViewById(R.id.box);
		addHeaderView(headV);
		
		View footV = LayoutInflater.from(context).inflate(R.layout.list_more_view, null);
		footBox = (ViewGroup) footV.findViewById(R.id.box);
		addFooterView(footV);
		 
		
		// Collapses both boxes to zero height so nothing shows before the first drag.
		onUpdateTop(0f);
		onUpdaetBottom(0f);
	}

	/**
	 * @return the adapter
	 */
	public INetAdapter getNetAdapter() {
		return (INetAdapter) adapter;
	}

	public void addHeader(View view) {
		// Index 0 places the caller's view above the refresh box inside the header.
		headV.addView(view, 0);
	}

	public int getFirstPosition() {
		// mFirstPosition is the adapter position of the first child on screen, with header rows
		// counted.
		return mFirstPosition;
	}

	public void setAutoLoad() {

		// Replaces any scroll listener set earlier.
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Fires when the last row is in view, there are more than 10 rows (the header and
				// footer count), and the adapter reports more pages. The check runs on every
				// scroll callback while the end stays visible.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 10
						&& getNetAdapter() != null && getNetAdapter().hasMore()) {

					// A progress of 1.0 becomes 1.2 inside onBottomUp, which passes its threshold,
					// so the next page loads.
					onBottomUp(1.0f);
				}
			}
		});
	}
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;
		// Item clicks are wired only for a BeanAdapter that has a jump class.
		if (adapter instanceof BeanAdapter) {
			BeanAdapter beanAdapter = ((BeanAdapter) adapter);
			if (beanAdapter.getJumpClazz() != null) {

				setOnItemClickListener(new OnItemClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						NetJSONAdapter adapter = ((NetJSONAdapter) getNetAdapter());
						Intent it = new Intent(getContext(), adapter.getJumpClazz());
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						adapter.getJumpKey();
						// Positions include header rows. With one header, a click at position 3
						// reads item 2, and a click on the header returns here.
						if ((position - getHeaderViewsCount()) < 0) {
							return;
						}
						JSONObject jo = adapter.getTItem(position - getHeaderViewsCount());
						if (jo != null) {
							try {
								// Puts the jumpKey field of the row, as a string, under the
								// getJumpAs name. If this throws, the activity still opens without
								// the extra.
								it.putExtra(adapter.getJumpAs(), JSONUtil.getString(jo, adapter.getJumpKey()));
							} catch (Exception e) {
							}
							Context cont = getContext();
							// Starts from this view's own context when it is an Activity or the
							// stack is empty, otherwise from the last Activity in the stack. The
							// NEW_TASK flag lets a non-Activity context start it.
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
		if (adapter instanceof NetJSONAdapter) {
			NetJSONAdapter netAdapter = (NetJSONAdapter) adapter;
			netAdapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
				@Override
				public void callBack(Response response) {
					// Cached results are ignored, so the header keeps its spinner until the
					// network answers.
					if (!response.isCache()) {
						INetAdapter adapter = getNetAdapter();
						if (adapter instanceof NetJSONAdapter) {
							NetJSONAdapter aapt = (NetJSONAdapter) adapter;
							// After the first network load, later loads use the cache only when
							// the network fails and show no first-load progress.
							aapt.useCache(CachePolicy.POLICY_ON_NET_ERROR);
							aapt.showProgressOnFrist(false);
						}
						// Shows a completion text on success or the response message on failure,
						// resets the arrow, and collapses the header.
						onTopBack(true, response.isSuccess() ? "刷新完成" : response.getMsg());
						onUpdaetBottom(0f);
					}
				}
			});
		}

	}

	public void onTopBack(boolean isLoad, String text) {
		// Holds the current height, which is the animation's start value.
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		if (isLoad) {
			ImageView array = (ImageView) topBox.findViewById(R.id.array);
			array.setVisibility(View.VISIBLE);
			topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
			array.setImageResource(R.drawable.refresh_pulldown_icon_new);
			ViewHelper.setRotation(array, 0);
		}
		TextView textV = (TextView) topBox.findViewById(R.id.tips);
		textV.setText(text);
		// ObjectAnimator reaches the "height" property through the public getter and setter, and
		// each frame writes it into topBox's layout params. Over 300 ms the height shrinks from
		// its current value to 0.
		ObjectAnimator.ofInt(new Object() {
			public int height;

			public int getHeight() {
				return height;
			}

			public void setHeight(int height) {
				ViewGroup.LayoutParams params = topBox.getLayoutParams();
				params.height = height;
				topBox.setLayoutParams(params);
				this.height = height;
			}

		}, "height", new int[] { params.height, 0 }).setDuration(300).start();

	}

	@Override
	public void onUpdateTop(float process) {
		// Clamped so the box never grows past twice 60dp.
		if (process > 1f) {
			process = 1f;
		}
		// The box is twice 60dp at full pull. At process 0.5 it is 60dp in pixels.
		float height = DhUtil.dip2px(getContext(), 60) * process * 2;
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		params.height = (int) height;
		topBox.setLayoutParams(params);
		ImageView array = (ImageView) topBox.findViewById(R.id.array);
		array.setVisibility(View.VISIBLE);
		array.setImageResource(R.drawable.refresh_pulldown_icon_new);
		topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		// The arrow turns faster than the box grows. At 0.5 it reaches 0.6, or 108 degrees, and
		// from about 0.834 up it is a full 180 degrees and shows the release text.
		process = process * 1.2f;
		if (process > 1f) {
			process = 1f;
		}
		ViewHelper.setRotation(array, 180 * process);
		TextView textV = (TextView) topBox.findViewById(R.id.tips);
		textV.setText(process >= 1f ? "松开刷新数据" : "下拉刷新数据");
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
	public void onTopUp(float process) {
		// Same point as the release text in onUpdateTop, a progress of about 0.834 or more.
		if ((process * 1.2f) >= 1f) {
			topBox.findViewById(R.id.array).setVisibility(View.GONE);
			topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			float height = DhUtil.dip2px(getContext(), 60);
			ViewGroup.LayoutParams params = topBox.getLayoutParams();
			params.height = (int) height;
			topBox.setLayoutParams(params);
			TextView textV = (TextView) topBox.findViewById(R.id.tips);
			textV.setText("加载中...");
			// The header stays at 60dp with a spinner until the load callback in setAdapter
			// collapses it.
			getNetAdapter().refresh();
		} else {
			// A release short of the threshold animates the header back to zero.
			onTopBack(false, "取消刷新");
		}

	}

	@Override
	public void onBottomUp(float process) {
		// Same threshold as onTopUp, but a short release snaps the footer shut at once instead of
		// animating.
		if ((process * 1.2f) >= 1f) {
			footBox.findViewById(R.id.array).setVisibility(View.GONE);
			footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			float height = DhUtil.dip2px(getContext(), 60);
			ViewGroup.LayoutParams params = footBox.getLayoutParams();
			params.height = (int) height;
			footBox.setLayoutParams(params);
			TextView textV = (TextView) footBox.findViewById(R.id.tips);
			textV.setText("加载中...");
			// The footer keeps its spinner until the success callback calls onUpdaetBottom(0f).
			getNetAdapter().showNext();
		} else {
			onUpdaetBottom(0f);
		}
	}

	/**
	 * Scrolls to the top, shows the spinner, grows the header from 0 to 60dp over 300 ms, and only
	 * calls refresh when the animation ends.
	 */
	public void autoRefresh() {
		scrollTo(0, 0);
		topBox.findViewById(R.id.array).setVisibility(View.GONE);
		topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		final int height = DhUtil.dip2px(getContext(), 60);
		TextView textV = (TextView) topBox.findViewById(R.id.tips);
		textV.setText("正在刷新数据中...");
		ObjectAnimator anim = ObjectAnimator.ofInt(new Object() {
			public int height;

			public int getHeight() {
				return height;
			}

			public void setHeight(int height) {
				ViewGroup.LayoutParams params = topBox.getLayoutParams();
				params.height = height;
				topBox.setLayoutParams(params);
				this.height = height;
			}

		}, "height", new int[] { 0, height }).setDuration(300);
		anim.start();
		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Running the refresh here means the load starts after the header is fully open.
				getNetAdapter().refresh();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

}
