/*
 * LinearLayout that shows every adapter item as a child at once and rebuilds the children whenever
 * the adapter reports a change. layoutChild moves the old children onto a stack, removes them and
 * passes them back to getView as convertViews. Each item is tagged with its position under a fixed
 * tag key, which the shared click listener reads to call the OnItemClickListener.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.Stack;

public class LinListView extends LinearLayout {

	ListAdapter adapter;
	
	public ListAdapter getAdapter() {
		return adapter;
	}
	
	

	public LinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public LinListView(Context context) {
		super(context);
		init();
	}

	/**
	 * Views removed by the last rebuild; they are popped last-added-first, so the old last child
	 * is offered for position 0.
	 */
	Stack<View> reuseview;
	

	private void init() {
		reuseview = new Stack<View>();
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position tag is set by layoutChild; the listener is called with a null
				// parent and the adapter's item id.
				int pos = (Integer) v.getTag(-1000098);
				if (itemClickListener != null) {
					itemClickListener.onItemClick(null,
							v, pos, adapter.getItemId(pos));
				}
			}

		};
	}

	OnClickListener clickListener;

	
	private DataSetObserver observer;

	/**
	 * The adapter must not be null: it is registered with and laid out immediately.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null && observer != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The observer of the previous adapter is removed before a new one is registered.
		observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				layoutChild();
			}
		};
		this.adapter.registerDataSetObserver(observer);
		layoutChild();
	}

	/**
	 * One shared params object is used for every item; a replacement from setChildLayoutParams
	 * applies on the next rebuild.
	 */
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);

	public void setChildLayoutParams(LinearLayout.LayoutParams params) {
		this.params = params;
	}

	int dividerColor=0;
	int dividerMarginleft=0;
	int dividerMarginright=0;
	int dividerHeight=0;
	
	
	
	/**
	 * Color 0 turns dividers off; new values apply only on the next layoutChild.
	 */
	public void setDivider(int color, int marginleft, int marginright, int height){
		this.dividerColor = color;
		this.dividerMarginleft = marginleft;
		this.dividerMarginright = marginright;
		this.dividerHeight = height;
	}
	
	public void layoutChild() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i); 
			reuseview.push(v);
		}
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			ViewGroup child ;
			if(!reuseview.isEmpty()){
				// Each item must be a ViewGroup, since it is cast and may get a divider added as
				// its last child.
				child = (ViewGroup) adapter.getView(i,reuseview.pop() , null);
			}else{
				child = (ViewGroup) adapter.getView(i, null, null);
			}
			
			if(dividerColor!=0){
				// 未打过位置标记的子视图还没有分割线
				if(child.getTag(-1000098)==null){
					View v = new View(getContext());
					LayoutParams dvparams = new LayoutParams(LayoutParams.FILL_PARENT, dividerHeight);
					dvparams.setMargins(dividerMarginleft, 0, dividerMarginright, 0);
					v.setBackgroundColor(dividerColor);
					child.addView(v,dvparams ); 
				}
				// The last child of each item is treated as its divider and hidden for the final
				// position, so a recycled item that is no longer last shows its divider again.
				child.getChildAt(child.getChildCount()-1).setVisibility(i==adapter.getCount()-1?GONE:VISIBLE);
			}
			
		 
			// Setting the tag after the divider check is what marks the view as already carrying a
			// divider when it is reused.
			child.setTag(-1000098, i);
			child.setOnClickListener(clickListener);
			addView(child, params); 
		}
		
		
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	AdapterView.OnItemClickListener itemClickListener;
}
