/*
 * Lists activities from the network in one of two row styles, chosen once in onCreate by
 * UIConfig.activity_list, and opens an item's jump_url when it is tapped. Both styles map title
 * and picture through addField, then override bindView to fill the interest count and date by
 * hand.
 */
package net.duohuo.magapp.activity.otherlist;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONObject;

/**
 * 活动列表
 *
 */
public class HuoDongListActivity extends MagBaseActivity {
	
	NetJSONAdapter adapter;
	
	@InjectView(id=R.id.listview, itemClick="toActiveDetali")
	MagListView listV;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("活动");
		// Style 1 uses a large picture row with a height based on display width and no dividers;
		// any other value uses the compact row with a tag icon.
		if(UIConfig.activity_list==1){
			adapter=new NetJSONAdapter("http://app.portal.example/pro_cms_activitylist", 
				getActivity(), R.layout.info_huodong_item){
					// Computed once when the adapter is built, so every row shares it; e.g. a 1080
					// px wide display gives 0.55944055 × 1080 ≈ 604.2, and if 26 dp is 78 px the
					// result is (int) 526.2 = 526.
					int height = (int)(0.55944055f*IUtil.getDisplayWidth() - DhUtil.dip2px(HuoDongListActivity.this.getActivity(), 26));
					@Override
					public void bindView(View itemV, int position, JSONObject item) {
						// super applies the addField mappings first; the picture height is then
						// set again on every bind.
						super.bindView(itemV, position, item);
						BeanAdapter.ViewHolder holder=BeanAdapter.ViewHolder.getHolder(itemV);
						View v=holder.getView(R.id.pic);
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
						params.height = height;
						v.setLayoutParams(params);
						TextView clickV=(TextView) holder.getView(R.id.click);
						// The click value is inserted into HTML, so Html.fromHtml renders it in
						// the highlight colour after the fixed prefix text.
						clickV.setText(Html.fromHtml("已有<font color='#E8587F'>"+JSONUtil.getString(item, "click")+"</font>人感兴趣"));
						TextView state=(TextView) holder.getView(R.id.state);
						state.setText(JSONUtil.getString(item, "activitydate"));
					}
				};
			adapter.addField("title", R.id.title);
			adapter.addField("picurl", R.id.pic, VF.op_write);
			listV.setDivider(null);
		}else{
			adapter=new NetJSONAdapter("http://app.portal.example/pro_cms_activitylist", 
				getActivity(), R.layout.huodong_list_item){
					@Override
					public void bindView(View itemV, int position, JSONObject item) {
						super.bindView(itemV, position, item);
						BeanAdapter.ViewHolder holder=BeanAdapter.ViewHolder.getHolder(itemV);
						TextView clickV=(TextView) holder.getView(R.id.click);
						clickV.setText(Html.fromHtml("<font color='#E8587F'>"+JSONUtil.getString(item, "click")+"</font>人感兴趣"));
						TextView state=(TextView) holder.getView(R.id.des);
						state.setText(JSONUtil.getString(item, "activitydate"));
					}
				};
				adapter.addField("title", R.id.title);
				adapter.addField("picurl", R.id.pic, VF.op_write);
				adapter.addField("icon", R.id.tag, VF.op_write);
		}
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setAdapter(adapter);
	}
	
	public void toActiveDetali(AdapterView<?> parent, View view, int position,
			long id){
		// Header rows shift positions, so the header count is subtracted; e.g. with one header,
		// tapping position 3 opens item 2, and tapping the header gives -1 and is ignored.
		position -= listV.getHeaderViewsCount();
		if(position>=0){
			JSONObject jo = adapter.getTItem(position);
			JumpUtil.jumpIn(getActivity(), JSONUtil.getString(jo, "jump_url"));
		}
	}
}
