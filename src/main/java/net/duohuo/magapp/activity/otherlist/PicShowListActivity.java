/*
 * Shows the picture grid screen. It creates a `PicShowAdapter` on the picture-list endpoint,
 * starts its first load, turns off the first-load progress display, and attaches it to the grid.
 * Opening an entry goes through the adapter's own image click listener.
 */
package net.duohuo.magapp.activity.otherlist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.view.MagGridView;

import org.json.JSONObject;

public class PicShowListActivity extends MagBaseActivity {

	@InjectView(id = R.id.gridview)
	MagGridView gridView;

	PicShowAdapter adapter;
	int itemw;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_grid_page);
		this.setTitle("画报");
		// The activity passed here is the one the adapter later uses when a picture is tapped.
		adapter = new PicShowAdapter("http://app.cityportal.example/pro_cms_picshowlist", getActivity());

		adapter.fromWhat("list");
		adapter.refresh();
		adapter.showProgressOnFrist(false);
		adapter.setOnInViewClickListener(R.id.box,new BeanAdapter.InViewClickListener() {
			
			@Override
			public void OnClickListener(View parentV, View v, Integer position, Object values) {
				JSONObject object = (JSONObject) values;
				
			}
		});
		gridView.setAdapter(adapter);
	}

}
