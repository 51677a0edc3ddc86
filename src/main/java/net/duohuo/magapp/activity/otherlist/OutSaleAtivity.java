/*
 * Shows a network-loaded list of entries from a separate endpoint, binding picture, title, phone
 * and address from each row's JSON. A call button per row opens the dialer with the row's phone
 * number. Setup order matches the list screens beside it: field map and listener first, then
 * `refresh()`, then attaching the adapter and passing it to `JumpUtil.jumpAdapter`.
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

public class OutSaleAtivity extends MagBaseActivity {
	@InjectView(id=R.id.listview)
	MagListView listV;

	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		
		
		this.setTitle("叫外卖");
		
		// Rows use `service_out_sale_item`; the JSON keys bound below must match the ids in that
		// layout.
		adapter = new NetJSONAdapter("http://app.cityportal.example/pro_cms_takeoutlist", this,
				R.layout.service_out_sale_item);
		
		adapter.addField("picurl", R.id.pic);
		adapter.addField("title", R.id.title);
		adapter.addField("lxphone", R.id.phone);
		adapter.addField("address", R.id.addr);
		adapter.setOnInViewClickListener(R.id.call, new BeanAdapter.InViewClickListener() {
			
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				JSONObject object = (JSONObject) values;
				String phone = JSONUtil.getString(object, "lxphone");
				// Nothing happens for a row whose "lxphone" is empty or absent; `ACTION_DIAL`
				// leaves the actual call to the user.
				if(!TextUtils.isEmpty(phone)){
					Uri uri = Uri.parse("tel:"+JSONUtil.getString(object, "lxphone"));
					Intent it = new Intent(Intent.ACTION_DIAL,uri);  
					startActivity(it); 
				}
				
			}
		});
		
		// The key and bindings are set before `refresh()`, so the first request already uses them.
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setAdapter(adapter);
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}
	

}
