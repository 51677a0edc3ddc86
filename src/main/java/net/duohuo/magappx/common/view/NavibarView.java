package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * The bar on top of a screen that stands as a tab of the home page, in place of the navigator
 * bar: it shows the app's name and knows the tab's rank.
 */
public class NavibarView extends LinearLayout {

	TextView titleV;

	public NavibarView(Context context) {
		this(context, null);
	}

	public NavibarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(getResources().getColor(R.color.navi_bg));
		setMinimumHeight(IUtil.dip2px(context, 48));
		titleV = new TextView(context);
		titleV.setTextColor(getResources().getColor(R.color.navi_title));
		titleV.setTextSize(17);
		addView(titleV);
	}

	/**
	 * Shows the bar of the home tab at the given rank.
	 */
	public void setData(int position) {
		titleV.setText(R.string.app_name);
	}
}
