/*
 * Lists new-house entries, with the title taken from the "title" extra or its default. When a
 * xiaoquid extra is present, the list is filtered by it and the map-search action is not added;
 * otherwise that action opens HouseMapActivity. Row clicks go through JumpUtil.jumpAdapter.
 */
package net.duohuo.magapp.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;

public class HouseListActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview)
	MagListView listV;
	@InjectExtra(def = "新房",name = "title")
	String title;
	@InjectExtra(name = "xiaoquid")
	String xiaoquid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		if(TextUtils.isEmpty(xiaoquid)){
			setNaviAction("地图找房", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it = new Intent(getActivity(),HouseMapActivity.class);
					startActivity(it);
				}
			});
		}
		
		setTitle(title);
		
		NetJSONAdapter adapter = new NetJSONAdapter("http://app.client.example/pro_house_xflist",this,R.layout.house_newhouse_list_item);
		adapter.addField("title",R.id.title);
		adapter.addField("address",R.id.addr);
		adapter.addField("price",R.id.price);
	    
		adapter.addField("picurl",R.id.pic,VF.op_write);
		adapter.fromWhat("list");
		// The parameter is added only when an id was passed, so without one the endpoint returns
		// the unfiltered list.
		if(!TextUtils.isEmpty(xiaoquid)){
			adapter.addParam("xiaoquid", xiaoquid);
		}
		// The request is started before the adapter is attached, with the fields and the optional
		// filter already configured.
		adapter.refresh();
		listV.setAdapter(adapter);
		JumpUtil.jumpAdapter(getActivity(), listV, adapter);
	}

}
