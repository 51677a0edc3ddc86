package net.duohuo.magappx.circle.business;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "businessCircle" scheme. The layout holds the views that
 * BusinessListActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("businessCircle")
public class BusinessListActivity extends MagBaseActivity {

	MagListView listView;
	ImageView iconNaviBack;
	TextView naviBackText;
	ImageView searchV;
	ImageView shareV;
	RelativeLayout naviBar;
	View naviLine;
	LinearLayout navigatorBar;
	ImageView floatAdV;
	ViewGroup tabsLayout;
	ImageView detailV;
	Drawable navi_fade_bg;
	int navigator_action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_list);
	}

	void selectClick() {
	}

	void shareClick() {
	}

	void floatButtonClick() {
	}

	void detailsClick() {
	}
}
