/*
 * Lists a circle's members a page at a time: a paging adapter is pointed at the member list for
 * circle_id, asked for its first page and set on the list of the shared list layout.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "showMember" scheme: the members of a circle (circle_id), each opening the
 * user's home.
 */
@SchemeName("showMember")
public class ShowMemberActivity extends MagBaseActivity {

	@Extra
	String circle_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("成员");
		// Each row is a ShowMember drawn by a ShowMemberDataView.
		DataPageAdapter adapter = new DataPageAdapter(this, API.Circle.showMember, ShowMember.class, ShowMemberDataView.class);
		adapter.param("circle_id", circle_id);
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
