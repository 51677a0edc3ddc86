/*
 * Lets the user choose a location to attach to a post. The adapter's refresh asks the location
 * component for a position fix and stores it in mylocation. It writes the city into the header and
 * starts a reverse geocode around that point. The geocoder callback replaces the list with nearby
 * points of interest and only then shows the header with its city and hidden rows. Every choice
 * finishes the activity with RESULT_OK and a "type" extra: 0 for hidden, or 1 for a place along
 * with its name, lat and lng (list rows also send an address).
 */
package net.duohuo.magapp.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.LocationCmp;

import org.json.JSONArray;

/**
 * 选择地址
 * 
 * 
 */
public class CirclePostPositionActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview, itemClick = "onChoice")
	ListView listV;

	@InjectView(layout = R.layout.show_selectposition_head)
	View headV;

	@InjectView(click = "onCitySelect", id = R.id.cityline, inView = "headV")
	View citylineV;

	@InjectView(id = R.id.city, inView = "headV")
	TextView cityV;

	@InjectView(click = "onSelect", id = R.id.hidden, inView = "headV")
	View hiddenV;

	LocationAdapter adapter;

	JSONArray array;
	@Inject
	LocationCmp locationCmp;
	/**
	 * Set only in onReceiveLocation and null until the first fix arrives.
	 */
	BDLocation mylocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_selectposition_activity);
		setTitle("选择地理位置");
		listV.addHeaderView(headV);
		listV.setDivider(null);
		// The header stays invisible until a reverse geocode succeeds, and it remains hidden if
		// that lookup fails.
		headV.setVisibility(View.INVISIBLE);
		adapter = new LocationAdapter(getActivity());
		// Loading is asynchronous: refresh only requests a fix and shows a progress dialog, and
		// the rows arrive later through onGetReverseGeoCodeResult.
		adapter.refresh();
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The header sits at position 0, so list positions are shifted by the header
				// count, and header taps are left to the header's own click handlers.
				if (position - listV.getHeaderViewsCount() >= 0) {
					PoiInfo info = adapter.getTItem(position
							- listV.getHeaderViewsCount());
					Intent it = new Intent();
					it.putExtra("type", 1);
					it.putExtra("name", info.name);
					it.putExtra("address", info.address);
					it.putExtra("lat", info.location.latitude);
					it.putExtra("lng", info.location.longitude);
					setResult(Activity.RESULT_OK, it);
					finish();
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Releases the geocoder created in the adapter's constructor.
		adapter.destroy();
		super.onDestroy();
	}

	/**
	 * Returns "type" 0 with no location extras, so the post carries no place.
	 */
	public void onSelect(View v) {
		Intent it = new Intent();
		it.putExtra("type", 0);
		setResult(Activity.RESULT_OK, it);
		finish();

	}

	/**
	 * The city row can only be tapped once the header is visible, which happens after
	 * onReceiveLocation has set mylocation. The row is hidden when the city is empty.
	 */
	public void onCitySelect(View v) {
		Intent it = new Intent();
		it.putExtra("type", 1);
		it.putExtra("name", mylocation.getCity());
		it.putExtra("lat", mylocation.getLatitude());
		it.putExtra("lng", mylocation.getLongitude());
		setResult(Activity.RESULT_OK, it);
		finish();
	}

	/**
	 * Single-page adapter of points of interest fed by the reverse geocoder rather than by a
	 * network page: hasMore is always false and the paging methods do nothing.
	 */
	class LocationAdapter extends BeanAdapter<PoiInfo> implements INetAdapter,
			OnGetGeoCoderResultListener {
		/**
		 * Holds at most one callback, which gets a synthetic success once the geocoded list is
		 * loaded.
		 */
		INetAdapter.LoadSuccessCallBack loadSuccessCallBack;

		GeoCoder mSearch = null;

		public LocationAdapter(Context context) {
			super(context, R.layout.show_selectposition_item);
			// 初始化搜索模块，注册事件监听

			mSearch = GeoCoder.newInstance();
			// Registering the adapter as listener routes reverse-geocode results to
			// onGetReverseGeoCodeResult.
			mSearch.setOnGetGeoCodeResultListener(this);

		}

		public void destroy() {
			mSearch.destroy();
		}

		@Override
		public void bindView(View v, int index, PoiInfo item) {
			ViewHolder vh = ViewHolder.getHolder(v);
			TextView nameV = vh.getView(R.id.name);
			TextView addressV = vh.getView(R.id.address);
			nameV.setText(item.name);
			addressV.setText(item.address);
		}

		@Override
		public String getTag() {
			return "";
		}

		@Override
		public void refresh() {
			locationCmp.getLocation(new BDLocationListener() {

				@Override
				public void onReceivePoi(BDLocation arg0) {

				}

				@Override
				public void onReceiveLocation(BDLocation location) {
					mylocation = location;
					if (!TextUtils.isEmpty(location.getCity())) {
						cityV.setText(location.getCity());
					} else {
						// With no city name, the city row is removed so that onCitySelect cannot
						// return an empty name.
						citylineV.setVisibility(View.GONE);
					}
					LatLng ptCenter = new LatLng(location.getLatitude(), location
							.getLongitude());
					// 反Geo搜索
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

				}
			});
			// The dialog is opened right after the request and closed when the geocode result
			// comes back.
			showProgressDialog("加载中");
		}

		@Override
		public void setOnLoadSuccess(LoadSuccessCallBack loadSuccessCallBack) {
			this.loadSuccessCallBack = loadSuccessCallBack;
		}

		@Override
		public void removeOnLoadSuccess(LoadSuccessCallBack loadSuccessCallBack) {
			// Clears the stored callback whatever argument is passed.
			this.loadSuccessCallBack = null;
		}

		@Override
		public Boolean hasMore() {
			return false;
		}

		@Override
		public void showNext() {

		}

		@Override
		public void showNextInDialog() {

		}

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {

		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// The dialog is dismissed before the error check, so it also closes on a null or
			// failed result. In that case the list is left as it was and the header stays hidden.
			hidenProgressDialog();
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				return;
			}
			// Clearing first makes a repeated refresh replace the rows rather than append to them.
			clear();
			addAll(result.getPoiList());
			headV.setVisibility(View.VISIBLE);
			// 反馈
			if (loadSuccessCallBack != null) {
				// A fixed success response lets listeners treat the geocoded list like a completed
				// network load.
				loadSuccessCallBack.callBack(new Response(
						"{success:true}"));
			}
		}

	}
}
