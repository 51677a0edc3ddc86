package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.text.TextUtils;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.circle.dataview.AllCircleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleDataView;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "grouplist" scheme: the circles of a category (cateId) under its title. Each
 * opens its circle and can be joined or left; with type "1", as the circle tree is opened to pick a
 * circle, a tap hands the circle back to the caller instead.
 */
@SchemeName("grouplist")
public class CircleSortActivity extends MagBaseActivity {

	@Extra
	String type;
	@Extra
	String cateId;
	@Extra
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle(TextUtils.isEmpty(title) ? "圈子" : title);
		DataPageAdapter adapter = new DataPageAdapter(this, API.Circle.circleList, CircleItem.class, "1".equals(type) ? AllCircleDataView.class : CircleDataView.class);
		adapter.param("cate_id", cateId);
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
