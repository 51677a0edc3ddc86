/*
 * Shows a network-loaded list of entries with a title, a status text and a picture whose height
 * scales with the screen width. A tapped row's "jump_url" is opened through `JumpUtil.jumpIn`,
 * after adjusting the list position for header views.
 */
package net.duohuo.magapp.activity.otherlist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONObject;

public class TuanListActivity extends MagBaseActivity {
	@InjectView(id = R.id.listview,itemClick="toActiveDetali")
	MagListView listV;

	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		this.setTitle("团购优惠");
		adapter = new NetJSONAdapter("http://app.cityportal.example/pro_cms_grouplist", getActivity(),
				R.layout.p_huodong_list_item){
			
			// Computed once when the adapter is created. Example: a 1080px-wide screen at density
			// 3 gives 0.55944055 × 1080 − 78 ≈ 526px.
			int height = (int) (0.55944055f * IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(), 26));
			

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				View v = holder.getView(R.id.pic);
				// The cast requires the picture's parent in `p_huodong_list_item` to be a
				// `LinearLayout`; any other parent type throws here.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
				params.height = height;
				v.setLayoutParams(params);
			}
		};		
		adapter.addField("title", R.id.title);
		// The picture is bound with `VF.op_write` as its bind option, as `PicShowAdapter` does for
		// its images.
		adapter.addField("picurl", R.id.pic,VF.op_write);
		adapter.addField("activitystatus", R.id.state);
		adapter.fromWhat("list");
		adapter.refresh();
		listV.setDivider(null);
		listV.setAdapter(adapter);
	}
	
	/**
	 * List positions count header views first, so the header count is subtracted and taps on
	 * headers are ignored. Example: with one header, position 1 maps to adapter item 0.
	 */
	public void toActiveDetali(AdapterView<?> parent, View view, int position, long id){
		if(position-listV.getHeaderViewsCount()>=0){
			JSONObject jo = adapter.getTItem(position-listV.getHeaderViewsCount());
			JumpUtil.jumpIn(getActivity(), JSONUtil.getString(jo, "jump_url"));
		}
	}

}
