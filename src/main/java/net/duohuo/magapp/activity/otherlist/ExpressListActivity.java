/*
 * Shows a network-loaded list of express entries with picture, title, contact phone and contact
 * name, and lets each row open the dialer. The adapter's fields, click listener and source field
 * are all set before refresh() starts loading and before the adapter is attached to the list.
 */
package net.duohuo.magapp.activity.otherlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;

import org.json.JSONObject;

/**
 * 快递
 * 
 * 
 */
public class ExpressListActivity extends MagBaseActivity {

	NetJSONAdapter adapter;
	@InjectView(id = R.id.listview)
	MagListView listV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("快递");
		adapter = new NetJSONAdapter("http://app.portal.example/pro_cms_expresslist",
				this, R.layout.service_express_item);
		adapter.addField("picurl", R.id.head);
		adapter.addField("title", R.id.title);
		adapter.addField("lxphone", R.id.phone);
		adapter.addField("lxname", R.id.name);
		// Fires for taps on the call button inside a row, with values holding that row's
		// JSONObject. An empty or missing lxphone does nothing; otherwise ACTION_DIAL opens the
		// dialer with the number filled in but does not place the call.
		adapter.setOnInViewClickListener(R.id.call, new BeanAdapter.InViewClickListener() {
			@Override
			public void OnClickListener(View parentV, View v, Integer position,
					Object values) {
				JSONObject object = (JSONObject) values;
				String phone = JSONUtil.getString(object, "lxphone");
				if(!TextUtils.isEmpty(phone)){
					Uri uri = Uri.parse("tel:"+JSONUtil.getString(object, "lxphone") );  
					Intent it = new Intent(Intent.ACTION_DIAL, uri);  
					startActivity(it);  
				}
			}
		});
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setAdapter(adapter);
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}

}
