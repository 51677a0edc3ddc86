/*
 * Shows two swipeable article lists under two tabs of a SecTabView bound to the ViewPager. One
 * NetJSONAdapter per entry of the types array queries the same endpoint and differs only in its
 * "type" parameter. Page i uses adapters.get(i), so the tab order, the types array and the adapter
 * list have to stay aligned. Each page's ListView is built on demand by the ViewCreater, which
 * starts that adapter's load and routes item clicks through JumpUtil. Each row shows either a
 * single-picture box or a three-picture box, depending on how many gallery images the item has.
 */
package net.duohuo.magapp.activity.house;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.adapter.SimplePageAdapter;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.SecTabView;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseCmsListActivity extends MagBaseActivity {

	@InjectExtra(def = "列表", name = "title")
	String title;
	@InjectExtra(name = "fid")
	String fid;

	@InjectView(id = R.id.sec_tab_view)
	SecTabView secTabView;

	/**
	 * Index i here is the tab and page index i; the list is filled in the loop below before the
	 * pager adapter reads it.
	 */
	List<NetJSONAdapter> adapters;
	@InjectView(id = R.id.page)
	ViewPager pageV;

	LayoutInflater inflater;

	SimplePageAdapter pageAdapter;
	/**
	 * Jumps to the target described by the JSONObject stored as the clicked view's tag; a view
	 * with no tag does nothing.
	 */
	View.OnClickListener adclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JSONObject jo = (JSONObject) v.getTag();
			if (jo != null) {
				JumpUtil.jump(HouseCmsListActivity.this.getActivity(), jo);
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_tab_page);
		setTitle("房产资讯");
		inflater = LayoutInflater.from(this);

		// Tab order here has to match the types array below: the first tab shows "news" and the
		// second shows "mall".
		JSONArray array = new JSONArray();
		JSONObject jo = new JSONObject();
		try {

			jo.put("name", "热门资讯");
			array.put(jo);
			JSONObject secondJo = new JSONObject();
			secondJo.put("name", "楼盘导购");
			array.put(secondJo);

		} catch (Exception e) {
		}
		secTabView.addTabs(array);
		secTabView.bindPage(pageV);

		adapters = new ArrayList<NetJSONAdapter>();
		String[] types = new String[] { "news", "mall" };
		for (int i = 0; i < types.length; i++) {
			NetJSONAdapter adapter = new NetJSONAdapter(
					"http://app.client.example/pro_house_cmslist", getActivity(),
					R.layout.info_list_item) {
				// Width of one of three thumbnails across a row after 29dp of margins, using
				// integer division: at 1080px width and density 3, 29dp is 87px, so (1080 - 87) /
				// 3 = 331px.
				int itemwith = (IUtil.getDisplayWidth() - DhUtil.dip2px(
						HouseCmsListActivity.this.getActivity(), 29)) / 3;

				@Override
				public void bindView(View itemV, int position, JSONObject item) {

					super.bindView(itemV, position, item);
					BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);

					JSONArray array = JSONUtil.getJSONArray(item,
							"picurl_gallery");
					// Fewer than three gallery URLs, or none at all, gives the single-picture
					// box1; three or more gives the three-picture box2.
					boolean isbox1 = true;
					if (array == null || array.length() < 3) {
						isbox1 = true;
					} else {
						isbox1 = false;
					}
					holder.getView(R.id.box1).setVisibility(
							isbox1 ? View.VISIBLE : View.GONE);
					holder.getView(R.id.box2).setVisibility(
							!isbox1 ? View.VISIBLE : View.GONE);

					// The single picture and the corner tag are hidden when their fields are
					// empty, so recycled rows do not keep an old image.
					holder.getView(R.id.pic).setVisibility(
							TextUtils.isEmpty(JSONUtil.getString(item,
									"picurl")) ? View.GONE : View.VISIBLE);
					holder.getView(R.id.tag)
							.setVisibility(
									!TextUtils.isEmpty(JSONUtil.getString(item,
											"icon")) ? View.VISIBLE : View.GONE);

					if (!isbox1) {
						ViewGroup picbox = (ViewGroup) holder.getView(R.id.picboxs);
						// Child j takes gallery URL j; if the box had more children than the array
						// has entries, getString would throw and that child's image would only log
						// the exception.
						for (int j = 0; j < picbox.getChildCount(); j++) {
							ImageView imageV = (ImageView) picbox.getChildAt(j);
							ViewGroup.LayoutParams params = imageV.getLayoutParams();
							params.width = itemwith;
							// Height is three quarters of the width, with the division done first:
							// 331 / 4 = 82, then 82 * 3 = 246px.
							params.height = itemwith / 4 * 3;
							imageV.setLayoutParams(params);

							try {
								ViewUtil.bindView(imageV,
										array.getString(j), VF.op_write);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}

				}

			};

			adapter.setDataBulider(new NetJSONAdapter.DataBulider() {
				@Override
				public JSONArray onDate(Response response) {
					// Adds a display-only "_click" field that joins the raw click count with a
					// suffix, so a click value of 120 becomes "120" followed by that text; the
					// adapter binds "_click", not "click".
					JSONArray array = response.jSONArrayFrom("list");
					for (int i = 0; i < array.length(); i++) {
						try {
							JSONObject jo = (JSONObject) array.getJSONObject(i);
							jo.put("_click", jo.get("click") + "人气");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					return array;
				}

			});
			adapter.addParam("type", types[i]);
			// Title and click count are each bound twice because box1 and box2 have their own
			// views; only the visible box shows them.
			adapter.addField("title", R.id.title);
			adapter.addField("title", R.id.title1);
			adapter.addField("_click", R.id.click);
			adapter.addField("_click", R.id.click1);
			adapter.addField("pubdate", R.id.time, "neartime");
			adapter.addField("picurl", R.id.pic, VF.op_write);
			adapter.addField("icon", R.id.tag, VF.op_write);
			adapter.fromWhat("list");
			adapter.showProgressOnFrist(false);

			adapters.add(adapter);
		}

		pageAdapter = new SimplePageAdapter(getActivity(), adapters);
		pageAdapter = new SimplePageAdapter(getActivity(),
				new SimplePageAdapter.ViewCreater() {

					@Override
					public int getCount() {
						return adapters.size();
					}

					@Override
					public View createViewAt(int po) {
						// Pages are built only when the pager asks for them, so each list sends
						// its first request when its page is created.
						ListView v = (ListView) inflater.inflate(
								R.layout.g_single_listview, null);

						NetJSONAdapter adapter = adapters.get(po);
						// Starts loading before the list is attached, with the type parameter
						// already set in the loop above.
						adapter.refresh();
						v.setHeaderDividersEnabled(false);
						v.setAdapter(adapter);

						JumpUtil.jumpAdapter(getActivity(), v, adapter);
						return v;
					}
				});
		pageV.setAdapter(pageAdapter);

	}
}
