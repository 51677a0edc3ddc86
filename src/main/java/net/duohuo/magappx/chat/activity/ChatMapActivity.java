/*
 * Shows one location passed in the starting intent. The map centres on it at zoom 17 with the
 * place's title drawn as its marker, and the title and description texts sit below the map.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * A place on the map ("latitude", "longitude"), marked, with its name ("title") and description
 * ("des") under the map.
 */
public class ChatMapActivity extends MagBaseActivity {

	MapView mapView;
	TextView titleV;
	TextView desV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_map_activity);
		mapView = (MapView) findViewById(R.id.map);
		titleV = (TextView) findViewById(net.duohuo.core.R.id.title);
		desV = (TextView) findViewById(R.id.des);
		setTitle("位置");
		// A missing extra reads as 0, so an intent without coordinates centres the map at latitude
		// 0, longitude 0.
		LatLng point = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
		// the marker is the place's name on the map
		TextView markerV = new TextView(this);
		markerV.setText(getIntent().getStringExtra("title"));
		// The marker's image is the title text view itself, turned into an icon through fromView.
		mapView.getMap().addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromView(markerV)));
		mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(17).build()));
		titleV.setText(getIntent().getStringExtra("title"));
		desV.setText(getIntent().getStringExtra("des"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is told of the screen's destruction here, after the base class has run its
		// own onDestroy.
		mapView.onDestroy();
	}
}
