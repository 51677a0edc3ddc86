/*
 * Shows a network-loaded list of entries, each row showing a picture, title, phone and address
 * taken from the row's JSON fields. A call button in each row opens the phone dialer with that
 * row's number. The adapter is fully configured before `refresh()` starts loading. It is then
 * attached to the list and handed to `JumpUtil.jumpAdapter`.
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

public class OrdeSaleActivity extends MagBaseActivity {
	@InjectView(id=R.id.listview)
	MagListView listV;

	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		
		
		this.setTitle("400订餐");
		
		// The adapter requests this URL and inflates `service_order_sale_item` for every row; each
		// `addField` below maps a JSON key to a view id in that layout.
		adapter = new NetJSONAdapter("http://app.cityportal.example/pro_cms_dingcanlist", this,
				R.layout.service_order_sale_item);
		
		adapter.addField("picurl", R.id.pic);
		adapter.addField("title", R.id.title);
		adapter.addField("lxphone", R.id.phone);
		adapter.addField("address", R.id.addr);
		adapter.setOnInViewClickListener(R.id.call, new BeanAdapter.InViewClickListener() {
			
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				JSONObject object = (JSONObject) values;
				String phone = JSONUtil.getString(object, "lxphone");
				// A missing or empty "lxphone" starts no intent; `ACTION_DIAL` only opens the
				// dialer with the number filled in and does not place the call.
				if(!TextUtils.isEmpty(phone)){
					Uri uri = Uri.parse("tel:"+JSONUtil.getString(object, "lxphone"));
					Intent it = new Intent(Intent.ACTION_DIAL,uri);  
					startActivity(it); 
				}
			}
		});
		
		// Fields, the call listener and the "list" key are all set before `refresh()`, so the
		// first load uses them.
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setAdapter(adapter);
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}
	

}
