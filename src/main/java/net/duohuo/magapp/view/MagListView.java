/*
 * Adds a refresh header and a load-more footer to the base scroll list and ties both to a network
 * adapter. The overridden hooks onUpdateTop, onUpdaetBottom, onTopUp and onBottomUp take a
 * progress value. They resize the header or footer box, turn its arrow and set its tip text, and
 * past a threshold they call the adapter's refresh or showNext. setAdapter has to run before any
 * footer method, because it creates footBox and installs the load-success callback that collapses
 * the header through onTopBack.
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
import net.duohuo.uikit.view.ScrollListView;

import org.json.JSONObject;

public class MagListView  extends ScrollListView {
	Context mContext;
	INetAdapter adapter;
	
	/**
	 * When false, the load-success callback ignores responses served from cache, so the header is
	 * left as it is until a non-cache response arrives.
	 */
	boolean cacheBack = false;
	public void setCacheBack(boolean cacheBack) {
		this.cacheBack = cacheBack;
	}


	public MagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(isInEditMode()){
			return;
		}
		mContext = context;
		initView();
	}
	/**
	 * The constructor sets topBox through initView, but only setAdapter sets footBox, so
	 * hideTopBottom and the footer methods need setAdapter first.
	 */
	ViewGroup topBox;
	ViewGroup footBox;
	ViewGroup  headV;
	/**
	 * headV is the single list header; addHeader and addHeaderFromBottom put extra views inside it
	 * instead of adding more list headers.
	 */
	public void initView(){
		headV = (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.list_refresh_head, null);
		  topBox = (ViewGroup) headV.findViewById(R.id.box);
		addHeaderView(headV);
	}
	
	
	
	public void hideTopBottom(){
		topBox.setVisibility(View.INVISIBLE);
		footBox.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * Index 0 places v before the head's existing children; addHeaderFromBottom appends it after
	 * them.
	 */
	public void addHeader(View v){
		headV.addView(v, 0);
	}
	
	public void addHeaderFromBottom(View v){
		headV.addView(v);
	}
	

	public INetAdapter getNetAdapter() {
		return adapter;
	}
	
	boolean isbottomAnim = false;
	/**
	 * Loads the next page once the last item is visible: onBottomUp(1) clears its 0.8 threshold.
	 * Lists of ten or fewer items never auto-load, and nothing loads once hasMore is false.
	 */
	public void setAutoLoad(){
		this.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
					if((firstVisibleItem+visibleItemCount)>=totalItemCount&&totalItemCount>10
							&&MagListView.this.getNetAdapter()!=null&&MagListView.this.getNetAdapter().hasMore()){
						isbottomAnim = true;
						onBottomUp(1);
					}
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {

		View footV = LayoutInflater.from(mContext).inflate(
				R.layout.list_more_view, null);
		 footBox = (ViewGroup) footV.findViewById(R.id.box);
		addFooterView(footV);
		onUpdateTop(0);
		onUpdaetBottom(0);
		super.setAdapter(adapter);
		// Only an INetAdapter is kept, so getNetAdapter returns null for any other adapter.
		if(adapter instanceof  INetAdapter){
			this.adapter = (INetAdapter) adapter;
		}
		if(adapter instanceof BeanAdapter){
			BeanAdapter beanadapter = (BeanAdapter) adapter;
			if(beanadapter.getJumpClazz()!=null){
				this.setOnItemClickListener(new OnItemClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						NetJSONAdapter adapter = (NetJSONAdapter) getNetAdapter();
						Intent it = new Intent(getContext(), adapter.getJumpClazz());
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						adapter.getJumpKey();
						
						// position counts header views, so subtracting getHeaderViewsCount gives
						// the adapter index, and clicks on headers do nothing; with one header,
						// position 3 maps to item 2.
						if(position-getHeaderViewsCount()>=0){
							JSONObject jo = adapter.getTItem(position-getHeaderViewsCount());
							 if (jo != null) {
								 try {
									// The extra is named by getJumpAs and holds the item's
									// getJumpKey field. If reading it fails, the error is
									// swallowed and the activity starts without the extra.
									it.putExtra(adapter.getJumpAs(), JSONUtil.getString(jo, adapter.getJumpKey()));
								} catch (Exception e) {
								}
								 Context context = getContext();
								
								 // A non-Activity context starts the intent from the top entry of
								 // ActivityStack when there is one; otherwise the view's own
								 // context starts it.
								 if(!( context instanceof Activity) &&ActivityStack.getInstanse().activityList.size()>0){
									 if(ActivityStack.getInstanse().activityList.size()>0){
										 Activity ac = ActivityStack.getInstanse().activityList.get(ActivityStack.getInstanse().activityList.size()-1);
										 ac.startActivity(it);
									 }
								 }else{
									getContext().startActivity(it);
								 }
							 }
							 }
					
					}
				});
			}
		}
		
	
		
		if(adapter instanceof INetAdapter){
			INetAdapter netadapter = (INetAdapter) adapter;
			netadapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {
				@Override
				public void callBack(Response response) {
					if(response.isCache()&&!cacheBack){
						return;
					}
					
					INetAdapter nadapter = getNetAdapter();
					// After the first accepted load the adapter switches to the
					// POLICY_ON_NET_ERROR cache policy.
					if (nadapter instanceof NetJSONAdapter) {
						((NetJSONAdapter) nadapter).useCache(((
								CachePolicy.POLICY_ON_NET_ERROR)));
					}
					
					onTopBack(true,
							response.isSuccess() ? "刷新完成" : response
									.getMsg());
					onUpdaetBottom(0);
				}
			});
		}
	}
	
	/**
	 * ok restores the arrow and hides the spinner. In either case the tip text is set and the
	 * header height animates from its current value to 0 over 300 ms.
	 */
	public void onTopBack(boolean ok,String msg){
	
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		if(ok){
			ImageView array = (ImageView) topBox.findViewById(R.id.array);
			array.setVisibility(View.VISIBLE);
			topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
			array.setImageResource(R.drawable.refresh_pulldown_icon_new);
			ViewHelper.setRotation(array, 0);
		}
		TextView textV = (TextView) topBox.findViewById(R.id.tips);
		textV.setText(msg);
		
		// ObjectAnimator sets the "height" property through this object's setter, which writes
		// each frame's value into topBox's layout params.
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
		}, "height", params.height,0).setDuration(300).start();
		
	}
	@Override
	public void onUpdateTop(float process) {
		if (process > 1) {
			process = 1;
		}
		float height = DhUtil.dip2px(getContext(), 60) * process*2;
		ViewGroup.LayoutParams params = topBox.getLayoutParams();
		params.height = (int) (height);
		topBox.setLayoutParams(params);
		ImageView array = (ImageView) topBox.findViewById(R.id.array);
		array.setVisibility(View.VISIBLE);
		array.setImageResource(R.drawable.refresh_pulldown_icon_new);
		topBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		process = process*1.2f;
		if (process > 1) {
			process = 1;
		}
		ViewHelper.setRotation(array, 360 * process);
		TextView textV = (TextView) topBox.findViewById(R.id.tips);
		textV.setText(process < 1 ? "下拉刷新" : "松开加载");
	}
	
	@Override
	public void onUpdaetBottom(float process) {
		if (process > 1) {
			process = 1;
		}
		float height = DhUtil.dip2px(getContext(), 60) * process*2;
		ViewGroup.LayoutParams params = footBox.getLayoutParams();
		params.height = (int) (height);
		footBox.setLayoutParams(params);
		footBox.findViewById(R.id.array).setVisibility(View.VISIBLE);
		footBox.findViewById(R.id.progressBar).setVisibility(View.GONE);
		process = process*1.2f;
		if (process > 1) {
			process = 1;
		}
		ViewHelper.setRotation(footBox.findViewById(R.id.array), 180 * process);
		TextView textV = (TextView) footBox.findViewById(R.id.tips);
		textV.setText(process < 1 ? "上拉加载更多" : "松开加载更多");
	}

	@Override
	public boolean onTopUp(float process) {
		int height;
		if ((process*1.2f) >= 1) {
			topBox.findViewById(R.id.array).setVisibility(View.GONE);
			topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			height = (int) DhUtil.dip2px(getContext(), 60);
			ViewGroup.LayoutParams params = topBox.getLayoutParams();
			params.height = height;
			topBox.setLayoutParams(params);
			TextView textV = (TextView) topBox.findViewById(R.id.tips);
			textV.setText("加载中...");
			getNetAdapter().refresh();
		}else{
			onTopBack(false, "取消刷新");
		}
		return true;
	}

	@Override
	public boolean onBottomUp(float process) {
		int height;
		boolean result = false;
		if (process>=0.8) {
			footBox.findViewById(R.id.array).setVisibility(View.GONE);
			footBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			height = (int) DhUtil.dip2px(getContext(), 60);
			ViewGroup.LayoutParams params = footBox.getLayoutParams();
			params.height = height;
			footBox.setLayoutParams(params);
			TextView textV = (TextView) footBox.findViewById(R.id.tips);
			textV.setText("加载更多数据中...");
			if(getNetAdapter().hasMore()){
				getNetAdapter().showNext();
			}else{
				onUpdaetBottom(0);
			}
			result = true;
		}else{
			onUpdaetBottom(0);
		}
		return result;
	}
	
	
	
	
	/**
	 * Scrolls to the top, shows the spinner, opens the header from 0 to 60dp over 300 ms and calls
	 * refresh when the animation ends.
	 */
	public void autoRefresh() {
		setSelection(0);
		topBox.findViewById(R.id.array).setVisibility(View.GONE);
		topBox.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		int height = (int) DhUtil.dip2px(getContext(), 60);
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
		}, "height",0,height).setDuration(300);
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
				getNetAdapter().refresh();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		
	}

}
