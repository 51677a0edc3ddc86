/*
 * Shows a topic ranking by heat, with tabs for day, week and month. A NetJSONAdapter loads the
 * response's "list" array using a "type" request parameter. A tab click replaces that parameter,
 * clears the rows and auto-refreshes. Row binding adds a rank badge to each row, and a tapped row
 * opens the content list with its id as "catid".
 */
package net.duohuo.magapp.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.magapp.view.SecTabView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜
 * 
 * 
 */
public class CircleTopActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview, itemClick = "toDetail")
	MagListView listV;

	NetJSONAdapter adapter;
	@InjectView(id = R.id.sec_tab_view)
	SecTabView secTabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_famperson_activity);
		setTitle("话题榜单");
		// 10 dp of top padding, converted to pixels for this display.
		listV.setPadding(0, DhUtil.dip2px(getActivity(), 10), 0, 0);
		listV.setDivider(null);
		adapter = new NetJSONAdapter("http://app.forum.example/pro_group_grouptop",
				getActivity(), R.layout.circle_topicorder_item) {

			@Override
			public void bindView(View convertView, int index, JSONObject item) {
				// The superclass binds the pic, name and des fields before the rank badge is
				// applied.
				super.bindView(convertView, index, item);
				ViewHolder vh = ViewHolder.getHolder(convertView);
				TextView hotV = vh.getView(R.id.hot);
				hotV.setText(JSONUtil.getString(item, "hot") + "℃");
				ImageView paimingV = vh.getView(R.id.paiming);
				TextView paimingtextV = vh.getView(R.id.paimingtext);
				// Index is zero-based: the top three rows show an image badge and all other rows
				// show a numbered text badge.
				paimingV
						.setVisibility(index < 3 ? View.VISIBLE : View.GONE);
				paimingtextV.setVisibility(index >= 3 ? View.VISIBLE
						: View.GONE);
				if (index < 3) {
					int drawables[] = { R.drawable.ranklist_icon_top1,
							R.drawable.ranklist_icon_top2,
							R.drawable.ranklist_icon_top3 };
					// Index 0, 1 and 2 pick the first, second and third rank icons.
					paimingV.setImageResource(drawables[index]);
				} else if (index < 5) {
					String backcolor[] = { "#F5A665", "#F5CF65" };
					// This cast needs the badge background to be a GradientDrawable. Its color
					// is set on every bind because views are recycled.
					GradientDrawable drawable = (GradientDrawable) paimingtextV
							.getBackground().mutate();
					// Index 3 takes the first color and index 4 the second. The label is index +
					// 1, so these rows read 4 and 5.
					drawable.setColor(Color.parseColor(backcolor[index - 3]));
					paimingtextV.setText(index + 1 + "");
				} else {
					// Rank 6 and beyond share one grey badge.
					GradientDrawable drawable = (GradientDrawable) paimingtextV
							.getBackground().mutate();
					drawable.setColor(Color.parseColor("#DDDDDD"));
					paimingtextV.setText(index + 1 + "");
				}
			}

		};
		// The default type "day" matches the first tab added below.
		adapter.addParam("type", "day");
		adapter.addField("pic", R.id.head, VF.op_round_write);
		adapter.addField("name", R.id.name);
		adapter.addField("des", R.id.des);
		adapter.showProgressOnFrist(false);
		adapter.fromWhat("list");
		listV.setAdapter(adapter);
		listV.autoRefresh();

		// Each tab is a JSON object with a display name and the "type" value that a tab click
		// sends to the server.
		JSONArray array = new JSONArray();
		try {
			JSONObject jo = new JSONObject();
			jo.put("name", "24h排行");
			jo.put("type", "day");
			array.put(jo);

			jo = new JSONObject();
			jo.put("name", "周排行");
			jo.put("type", "week");
			array.put(jo);

			jo = new JSONObject();
			jo.put("name", "月排行");
			jo.put("type", "month");
			array.put(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		secTabView.addTabs(array);
		secTabView.setOnTabClickListener(new SecTabView.OnTabClickListener() {
			@Override
			public void onTab(JSONObject newtab, int index) {
				adapter.addParam("type", JSONUtil.getString(newtab, "type"));
				// Clearing before the refresh removes the previous period's rows, so they never
				// appear under the new tab.
				adapter.clear();
				listV.autoRefresh();
			}
		});

	}

	public void toDetail(AdapterView<?> parent, View view, int position,
			long id) {
		// Header positions are skipped and the rest are shifted to adapter indices.
		if (position >= listV.getHeaderViewsCount()) {
			JSONObject jo = adapter.getTItem(position
					- listV.getHeaderViewsCount());
			Intent it = new Intent(getActivity(),
					CircleContentListActivity.class);
			it.putExtra("catid", JSONUtil.getString(jo, "id"));
			startActivity(it);
		}
	}
}
