/*
 * Shows a horizontally scrolling row of text tabs built from a JSON array, highlights the selected
 * tab, and can drive a ViewPager. When a pager is bound, a tab click sets the pager page, and the
 * pager's selection callback then calls setCurrent and passes events on to an optional outer
 * listener. Without a pager, a click calls setCurrent directly and reports the tab's JSON object
 * and index to OnTabClickListener. In each tab item, the first child is the label and the second
 * is a dot indicator.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecTabView extends LinearLayout {
	ViewPager pageV;
	OnTabClickListener onTabClickListener;
	ViewPager.OnPageChangeListener onPageChangeListener;

	public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
		this.onTabClickListener = onTabClickListener;
	}

	private LayoutInflater inflater;
	private LinearLayout tabsLine;
	HorizontalScrollView scrollView;

	public SecTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 inflater = LayoutInflater.from(context);
		if (isInEditMode()) {
			return;
		}
  
		View v = inflater.inflate(R.layout.view_sec_tab, null);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		addView(v, params);
		tabsLine = (LinearLayout) findViewById(R.id.view_sec_tabs);
		scrollView = (HorizontalScrollView)  findViewById(R.id.scrollview);
		color_link  = getResources().getColor(R.color.link);
		color_normal  = getResources().getColor(R.color.grey_light);
 
	}

	int color_link ;
	int color_normal ;
	public void clear() {
		tabsLine.removeAllViews();
	}

	/**
	 * The selected tab gets 17sp text in the link colour and its dot hidden; the others get 15sp
	 * text in the normal colour, and their dots are left as they are. It then scrolls so one tab
	 * width before the selected tab stays visible; e.g. left 600 and width 200 scroll to 400.
	 */
	public void setCurrent(int i) {
		for (int j = 0; j < tabsLine.getChildCount(); j++) {
			ViewGroup itemV = (ViewGroup) tabsLine.getChildAt(j);
			TextView textV = (TextView) itemV.getChildAt(0);
			if(i == j){
				itemV.getChildAt(1).setVisibility(View.GONE);
				textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
			}else{
				textV.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
			}
			textV.setTextColor(i == j?color_link:color_normal);
		}
		View v = tabsLine.getChildAt(i);
		scrollView.smoothScrollTo(v.getLeft() - v.getWidth()  , 0);
	}

	JSONArray tabs;

	public void addTabs(JSONArray array) {
		clear();
		// The minimum tab width fits about four tabs on screen; e.g. 1080 / 4.3 gives 251px.
		int minwidth =  (int) (IUtil.getDisplayWidth()/4.3);
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject jo = array.getJSONObject(i);
				ViewGroup item = (ViewGroup) inflater.inflate(R.layout.view_sec_tab_item,
						null);
				TextView text = (TextView) item.getChildAt(0);
				text.setText(JSONUtil.getString(jo, "name"));
				item.setTag(jo);
				// Width 0 with weight 1 shares the row equally when the row has a fixed width.
				LayoutParams params = new LayoutParams(0,
						LayoutParams.MATCH_PARENT);
				params.weight =1;
				item.setMinimumWidth(minwidth);
				tabsLine.addView(item,params);
				if (i == 0) { 
					text.setTextColor(getResources().getColor(R.color.link));
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
				}  
				 // The dot is hidden by default and shown only when the entry's "dot" field equals
				 // 1.
				 item.getChildAt(1).setVisibility(View.GONE);
					if (jo.has("dot")) {
						int dot = jo.getInt("dot");
						if(dot ==1){
							item.getChildAt(1).setVisibility(View.VISIBLE);
						}
						 
					} 
				item.setOnClickListener(onTabClick);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		LayoutParams params = (LayoutParams) tabsLine.getLayoutParams();
		// With fewer than five tabs, the row is fixed to the screen width so the weighted tabs
		// fill it; with five or more, it wraps its content and scrolls.
		if(array.length() < 5){
			params.width = IUtil.getDisplayWidth();
		}else{
			params.width = LayoutParams.WRAP_CONTENT;
		}
		tabsLine.setLayoutParams(params);
		// Kept so a click can look up the tab's JSON object by its index.
		tabs = array;
	}

 

	public void bindPage(ViewPager page) {
		pageV = page;
		// Replaces any listener already set on the pager; outside code should register through
		// setOnPageChangeListener to still get pager events.
		page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setCurrent(position);
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrolled(position,
							positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrollStateChanged(state);
				}
			}

		});
	}

	public void setOnPageChangeListener(
			ViewPager.OnPageChangeListener onPageChangeListener) {
		this.onPageChangeListener = onPageChangeListener;
	}

	OnClickListener onTabClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// With a pager, the highlight changes through onPageSelected, and OnTabClickListener
			// is not called.
			if (pageV != null) {
				pageV.setCurrentItem(tabsLine.indexOfChild(v));
			} else {

				 int index = tabsLine.indexOfChild(v);
			        setCurrent( tabsLine.indexOfChild(v));
				if (onTabClickListener != null) {
					try {
						onTabClickListener.onTab(tabs.getJSONObject(index),
								index);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

	};

	public interface OnTabClickListener {
		public void onTab(JSONObject tab, int index);
	}
 
}
