/*
 * SimplePageAdapter supplies ViewPager pages from one of three sources: a fixed array of views, a
 * ViewCreater callback, or a list of NetJSONAdapters each shown in its own ListView. Pages from
 * the last two are built lazily in instantiateItem and cached in tabs. destroyItem only detaches a
 * view, so paging back reuses the cached one. getCount prefers viewCreater, then adapters, then
 * the array length.
 */
package net.duohuo.magapp.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.magapp.hiyili.R;

/**
 * 支持ListView 和 自定义View 搭配VIewPager 
 */
public class SimplePageAdapter extends PagerAdapter {
	View[] tabs;
	Context mContext;
	LayoutInflater inflater;
	List<NetJSONAdapter> adapters;
	ViewCreater viewCreater; // 支持自定义的View 
	
	
	
	public SimplePageAdapter(Context context, ViewCreater viewCreater) {
		super();
		// Sized once from the creator's count, so the count must not grow after construction.
		this.tabs = new View[viewCreater.getCount()];
		mContext = context;
		this.viewCreater = viewCreater;
	}
	/**
	 * With this constructor every entry must be non-null, since no creator or adapter list exists
	 * to build a missing page.
	 */
	public SimplePageAdapter(Context context, View[] tabs) {
		super();
		mContext = context;
		this.tabs = tabs ;
	}
	/**
	 * Returns null for a page that has not been instantiated yet.
	 */
	public View getView(int position){
		return tabs[position];
	}
	public SimplePageAdapter(Context mContext,
				List<NetJSONAdapter> adapters) {
		super();
		this.tabs = new View[adapters.size()];
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.adapters = adapters;
	}

	@Override
	public int getCount() {
		return viewCreater != null ? viewCreater.getCount(): adapters != null ? adapters.size(): tabs.length;
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		// instantiateItem returns the page view itself as its key, so identity is the match.
		return v == o;
	}


	@Override
	public View instantiateItem(ViewGroup container, int position) {
		View v = null;
		// Cached views are reused as they are, so ViewCreater.createViewAt and the ListView setup
		// run at most once per position.
		if(tabs[position] != null){
			v = tabs[position];
		}else if(viewCreater != null ){
			v = viewCreater.createViewAt(position);
			tabs[position] = v;
		}else{
			v= (ListView) inflater
				.inflate(R.layout.g_single_listview, null);
			NetJSONAdapter adapter = adapters.get(position);
			((ListView)v).setAdapter(adapter);
			// Only an empty adapter is asked to refresh, so a page whose list already has rows
			// keeps them when rebuilt.
			if(adapter.getCount() == 0){
				adapter.refresh();
			}
			tabs[position] = v;
		}
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	public interface ViewCreater{
		public int getCount();
		public View createViewAt(int position);
	}
}
