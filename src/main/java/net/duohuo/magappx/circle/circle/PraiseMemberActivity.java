package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.text.TextUtils;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.circle.model.PraiseItem;
import net.duohuo.magappx.circle.circle.dataview.PraiseDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "praiseMember" scheme: the users who praised, from the list address "url"
 * when the link gives one, under the title "des", each opening the user's home.
 */
@SchemeName("praiseMember")
public class PraiseMemberActivity extends MagBaseActivity {

	@Extra
	String circle_id;

	@Extra
	String url;

	@Extra
	String des;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle(TextUtils.isEmpty(des) ? "赞过的人" : des);
		DataPageAdapter adapter = new DataPageAdapter(this, TextUtils.isEmpty(url) ? API.Circle.praiseMember : url, PraiseItem.class, PraiseDataView.class);
		adapter.param("circle_id", circle_id);
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
