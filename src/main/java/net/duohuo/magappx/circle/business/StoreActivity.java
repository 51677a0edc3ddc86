/*
 * Lists a business's stores from API.Business.storeList by user_id; each row is parsed into a
 * StoreItem and drawn by StoreDataView.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.model.StoreItem;
import net.duohuo.magappx.circle.business.dataview.StoreDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "storeActivity" scheme: the stores of a business (userId), each opening its
 * place on the map.
 */
@SchemeName("storeActivity")
public class StoreActivity extends MagBaseActivity {

	@Extra
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("门店");
		DataPageAdapter adapter = new DataPageAdapter(this, API.Business.storeList, StoreItem.class, StoreDataView.class);
		// userId is the business's id from the scheme extra, the same value the business home
		// passes when it opens this screen.
		adapter.param("user_id", userId);
		// The first page is requested before the adapter is set on the list view.
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
