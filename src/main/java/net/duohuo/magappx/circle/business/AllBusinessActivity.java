/*
 * Shows a circle's businesses in one paged list. The adapter asks API.Business.allBusiness with
 * circle_id, turns each row into an AllMerchantBean and draws it with AllMerchantDataView.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.circle.business.dataview.AllMerchantDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Opened through the "allBusiness" scheme: all the businesses of a circle (circleId), each opening
 * its business home.
 */
@SchemeName("allBusiness")
public class AllBusinessActivity extends MagBaseActivity {

	@Extra
	String circleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setTitle("全部商家");
		DataPageAdapter adapter = new DataPageAdapter(this, API.Business.allBusiness, AllMerchantBean.class, AllMerchantDataView.class);
		// circleId comes from the scheme extra and is sent as given.
		adapter.param("circle_id", circleId);
		// next() asks for the first page right away, before the adapter is attached to the list
		// view.
		adapter.next();
		((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
	}
}
