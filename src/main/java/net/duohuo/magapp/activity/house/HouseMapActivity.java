/*
 * Fetches housing locations over HTTP, draws one labelled marker per location on a Baidu map, and
 * opens the listing screen for a marker when it is tapped. onCreate initializes the map SDK,
 * inflates the layout, takes the map from the injected view and calls loadData. The response
 * callback fills list, then calls bindData to add the markers and moveToMap to center the camera
 * on the first entry. The marker bitmaps made in bindData are kept in marks so onDestroy can
 * recycle them.
 */
package net.duohuo.magapp.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseMapActivity extends MagBaseActivity {
	@InjectView(id = R.id.bmapsView)
	MapView mapView;
	/**
	 * Taken from mapView in onCreate; it stays null until then.
	 */
	BaiduMap baiduMap = null;
	/**
	 * Entries are appended in response order, and the first one decides where the camera goes.
	 */
	List<HouseMapInfo> list = new ArrayList<HouseMapInfo>();
	/**
	 * Holds one descriptor per marker added, so onDestroy can recycle each of them.
	 */
	List<BitmapDescriptor> marks = new ArrayList<BitmapDescriptor>();
	@Inject
	UserPerference perference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialized before a layout containing a MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.house_map_view);
		setTitle("附近房源");
		baiduMap = mapView.getMap();
		loadData();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		for (BitmapDescriptor bitmapDescriptor : marks) {
			bitmapDescriptor.recycle();
		}
	}

	/**
	 * Created on the main thread, so the delayed camera update posted to it runs on that thread.
	 */
	Handler mhandler = new Handler();

	/**
	 * Does nothing on an empty list. Otherwise it converts the first entry from COMMON coordinates
	 * the same way bindData converts markers, so the camera centers on that entry's marker at zoom
	 * 14.
	 */
	public void moveToMap() {
		if (list == null || list.size() == 0)
			return;
		HouseMapInfo xinfo = list.get(0);

		final LatLng xPoint = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
				.coord(new LatLng(xinfo.getLat(), xinfo.getLng())).convert();

		final MapStatus mMapStatus = new MapStatus.Builder().target(xPoint).zoom(14).build();
		// The camera animation runs 500 ms later rather than immediately.
		mhandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
				baiduMap.animateMapStatus(mMapStatusUpdate);
			}
		}, 500);

	}

	/**
	 * On a response, each element of the "data" array becomes a HouseMapInfo. An element that
	 * throws JSONException is logged and skipped while the rest are still read.
	 */
	private void loadData() {
		String url = "http://app.example/pro_house_mapxflist";
		DhNet net = new DhNet(url);
		net.doGet(new NetTask(this) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				JSONArray jarray = JSONUtil.getJSONArray(response.jSON(), "data");
				for (int i = 0; i < jarray.length(); i++) {
					try {
						JSONObject joItem = jarray.getJSONObject(i);
						HouseMapInfo item = new HouseMapInfo();
						item.setId(JSONUtil.getString(joItem, "id"));
						item.setName(JSONUtil.getString(joItem, "name"));
						item.setCount(JSONUtil.getInt(joItem, "count"));
						item.setLat(JSONUtil.getDouble(joItem, "lat"));
						item.setLng(JSONUtil.getDouble(joItem, "lng"));
						list.add(item);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Markers are added before the camera moves; both calls read the same filled list.
				bindData();
				moveToMap();
			}

		});
	}

	/**
	 * A single template view reused for every marker: its texts are rewritten and then rasterized
	 * once per entry.
	 */
	@InjectView(id = R.id.markcopy)
	View markcopyV;

	/**
	 * Returns early only when list is null. Each entry is converted to map coordinates, rendered
	 * into its own bitmap and added as a marker that carries its id and name.
	 */
	public void bindData() {
		if (list == null)
			return;

		for (int i = 0; i < list.size(); i++) {
			HouseMapInfo pInfo = list.get(i);
			LatLng bdp = new LatLng(pInfo.getLat(), pInfo.getLng());
			CoordinateConverter converter = new CoordinateConverter();

			converter.from(CoordinateConverter.CoordType.COMMON);
			converter.coord(bdp);
			LatLng desLatLng = converter.convert();

			// Because one view is shared, the bitmap must be captured right after binding. For
			// example, a count of 12 shows as "12套".
			ViewUtil.bindView(markcopyV.findViewById(R.id.name), pInfo.getName());
			ViewUtil.bindView(markcopyV.findViewById(R.id.num), pInfo.getCount() + "套");

			// 将 View 加载成 bitmap
			BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(markcopyV);
			// Kept so it can be recycled in onDestroy.
			marks.add(bdA);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions ooA = new MarkerOptions().position(desLatLng).icon(bdA).zIndex(9);
			// 在地图上添加Marker，并显示
			Marker mMarkerA = (Marker) baiduMap.addOverlay(ooA);

			// The id and name ride on the marker so the click listener can read them back.
			Bundle bundle = new Bundle();
			bundle.putString("id", pInfo.getId());
			bundle.putString("title", pInfo.getName());
			mMarkerA.setExtraInfo(bundle);
		}
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker mMarkerA) {
				// The marker's id is passed on as "xiaoquid". Returning true consumes the click.
				String id = mMarkerA.getExtraInfo().getString("id");
				String title = mMarkerA.getExtraInfo().getString("title");
				Intent it = new Intent(getActivity(), HouseListActivity.class);
				it.putExtra("xiaoquid", id);
				it.putExtra("title", title);
				startActivity(it);
				return true;
			}

		});
	}
}
