package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "showList" scheme. The layout holds the views that
 * ShowListActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("showList")
public class ShowListActivity extends MagBaseActivity {

	ImageView naviAction;
	ImageView joinV;
	ImageView shareV;
	ViewPager viewPager;
	SecTabView tabsBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_list);
	}

	void joinClick() {
	}

	void shareClick() {
	}

	void floatButtonClick() {
	}

	void naviBarClick() {
	}
}
