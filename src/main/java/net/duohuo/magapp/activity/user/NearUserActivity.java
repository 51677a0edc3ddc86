/*
 * Lists users near the device, covering the list with a radar animation while it waits. The
 * adapter is configured up front but first loads only when LocationCmp reports a position, after
 * lng/lat are added as params. The first successful load while the radar shows fades the radar out
 * and the list in, with leidaV's tag tracking whether that fade is pending. The filter dialog
 * merges its choices into the params, reloads once a location is known, and brings the radar back.
 */
package net.duohuo.magapp.activity.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.user.view.NearPopFilterDialog;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.view.CircleRunView;
import net.duohuo.magapp.view.MagListView;
import net.duohuo.uikit.util.LocationCmp;

import org.json.JSONObject;

public class NearUserActivity extends MagBaseActivity {
	@InjectView(id = R.id.listview, itemClick = "toDetail")
	MagListView listV;
	NetJSONAdapter adapter;
	@InjectView(id = R.id.listbox)
	ViewGroup listbox;
	@InjectView(layout = R.layout.near_load_view)
	ViewGroup leidaV;
	@InjectView(id = R.id.runview, inView = "leidaV")
	CircleRunView leidarunV;
	@Inject
	LocationCmp locationCmp;
	NearPopFilterDialog filterPop;

	Long searchtime;

	/**
	 * Set by the location callback; filter changes reload the list only after this, because
	 * lng/lat are not added until then.
	 */
	boolean located;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_list_view);
		setTitle("交友雷达");
		searchtime = System.currentTimeMillis();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// The radar is stacked over the list at full size, so the two alpha animations decide
		// which one is seen.
		listbox.addView(leidaV, params);

		leidarunV.setStyleAndColor(Paint.Style.FILL, "#489DFF");
		leidarunV.setMinRadio(DhUtil.dip2px(getActivity(), 30f));
		leidarunV.start();

		listV.setEmptyView(findViewById(R.id.listview_empty));
		ViewUtil.bindView(findViewById(R.id.list_empty_text), "附近好像没什么人");

		adapter = new NetJSONAdapter("http://api.example/pro_user_nearlist",
				getActivity(), R.layout.user_near_item) {
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				BeanAdapter.ViewHolder holder = BeanAdapter.ViewHolder.getHolder(itemV);
				ImageView sexV = (ImageView) holder.getView(R.id.sex);
				TextView ageV = (TextView) holder.getView(R.id.age);
				ageV.setText(JSONUtil.getString(item, "age"));
				MagIUtil.setSexView(sexV, item);
				TextView juliV = (TextView) holder.getView(R.id.juli);
				// Shows the distance and the relative active time joined by "|". activetime
				// arrives in seconds and is multiplied by 1000 for milliseconds; Long.parseLong
				// throws if the value is empty or not numeric.
				juliV.setText(JSONUtil.getString(item, "distance")
						+ "|"
						+ VF.converTime(Long.parseLong(JSONUtil.getString(item,
								"activetime")) * 1000l));

			}
		};

		// Tag 0 means the radar is showing and the next successful load should fade it out; 1
		// means that fade has already started.
		leidaV.setTag(0);
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {
				if (response.isSuccess()) {
					int tag = (Integer) leidaV.getTag();
					if (0 == tag) {
						leidaV.setTag(1);
						ObjectAnimator anim = ObjectAnimator.ofFloat(leidaV,
								"alpha", 1f, 0f).setDuration(1000);
						// Both animations wait 1000 ms and then run for 1000 ms, so the radar
						// fades out as the list fades in.
						anim.setStartDelay(1000);
						anim.start();
						anim = ObjectAnimator.ofFloat(listV, "alpha", 0f, 1f)
								.setDuration(1000);
						anim.setStartDelay(1000);
						anim.start();
					}
				}
			}

		});
		// No progress indicator on the first load; the radar view fills that role.
		adapter.showProgressOnFrist(false);
		adapter.addField("faceurl", R.id.head);
		adapter.addField("name", R.id.name);
		adapter.addField("signature", R.id.des);

		adapter.addParam("activetime", "4320");

		adapter.fromWhat("list");
		listV.setAdapter(adapter);

		setNaviIcon(R.drawable.navi_btn_filter, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (filterPop == null) {
					filterPop = new NearPopFilterDialog(getActivity(),
							new NearPopFilterDialog.OnFilterCallBack() {

								@Override
								public void onFilter(Map<String, Object> map) {
									Set<String> set = map.keySet();
									Iterator<String> iterator = set.iterator();
									while (iterator.hasNext()) {
										String key = iterator.next();
										String value = (String) map.get(key);
										// The literal string "null" from the dialog becomes a real
										// null param value.
										if ("null".equals(value)) {
											value = null;
										}
										adapter.addParam(key, value);
									}
									if (located) {
										adapter.refresh();
									}
									// The radar and list swap back over 200 ms, and the tag reset
									// lets the next successful load fade the radar out again.
									ObjectAnimator anim = ObjectAnimator
											.ofFloat(leidaV, "alpha", 0f, 1f)
											.setDuration(200);
									anim.start();
									ObjectAnimator
											.ofFloat(listV, "alpha", 1f, 0f)
											.setDuration(200).start();
									leidaV.setTag(0);
								}

							});
				}
				filterPop.show();
			}
		});

		locationCmp.getLocation(new BDLocationListener() {

			@Override
			public void onReceivePoi(BDLocation poi) {

			}

			@Override
			public void onReceiveLocation(BDLocation location) {
				// Coordinates are added before refresh so the first request already carries them.
				adapter.addParam("lng", location.getLongitude());
				adapter.addParam("lat", location.getLatitude());
				located = true;
				adapter.refresh();
			}
		});

	}

	/**
	 * Bound through itemClick on the injected listV. The header count is subtracted to get the
	 * adapter index, and that item's userid opens the user's home.
	 */
	public void toDetail(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject jo = adapter.getTItem(position
				- listV.getHeaderViewsCount());
		JumpUtil.jumpHome(getActivity(), JSONUtil.getString(jo, "userid"));
	}
}
