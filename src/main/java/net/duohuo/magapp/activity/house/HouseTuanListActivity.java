/*
 * Lists group-buy items that NetJSONAdapter loads from the "list" field of a remote JSON response,
 * showing a title, picture and status in each row. Tapping a row jumps to that row's jump_url.
 */
package net.duohuo.magapp.activity.house;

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

/**
 * 团购
 */
public class HouseTuanListActivity extends MagBaseActivity {
	@InjectView(id = R.id.listview, itemClick = "toActiveDetali")
	MagListView listV;
	NetJSONAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("房产团购");
		adapter = new NetJSONAdapter("http://app.example/pro_house_grouplist", getActivity(),
				R.layout.p_huodong_list_item) {
			// Computed once per adapter from the display width. With a width of 1080 px and
			// density 3 it is 1080 × 0.55944055 − 78 ≈ 526 px, and it is applied to every picture.
			int height = (int) (IUtil.getDisplayWidth() * 0.55944055f
					- DhUtil.dip2px(HouseTuanListActivity.this.getActivity(), 26));

			@Override
			public void bindView(View view, int position, JSONObject item) {
				super.bindView(view, position, item);
				// Read after super has bound the fields, so only the picture height is adjusted
				// here.
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(view);
				View pic = holder.getView(R.id.pic);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pic.getLayoutParams();
				params.height = height;
				pic.setLayoutParams(params);
			}
		};
		adapter.addField("title", R.id.title);
		adapter.addField("picurl", R.id.pic, VF.op_write);
		adapter.addField("activitystatus", R.id.state);
		adapter.fromWhat("list");
		adapter.refresh();

		listV.setDivider(null);
		listV.setAdapter(adapter);
	}

	public void toActiveDetali(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header rows, so the header count is subtracted and taps on
		// headers are ignored. With one header, position 3 is adapter item 2.
		if (position - listV.getHeaderViewsCount() >= 0) {
			JSONObject joItem = adapter.getTItem(position - listV.getHeaderViewsCount());
			JumpUtil.jumpIn(getActivity(), JSONUtil.getString(joItem, "jump_url"));
		}
	}

}
