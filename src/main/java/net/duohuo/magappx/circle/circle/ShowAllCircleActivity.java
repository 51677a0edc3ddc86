package net.duohuo.magappx.circle.circle;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.circle.dataview.JoinCircleDataView;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "showAllCircle" scheme: the circles a user (user_id) is in, each opening its
 * circle, with a join button on those the viewer is not in.
 */
@SchemeName("showAllCircle")
public class ShowAllCircleActivity extends MagBaseActivity {

	@Extra
	String user_id;
	@Extra
	String mark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("全部圈子");
		DataPageAdapter adapter = new DataPageAdapter(this, API.Circle.userCircleList, CircleItem.class, JoinCircleDataView.class);
		adapter.param("user_id", user_id);
		adapter.param("mark", mark);
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
