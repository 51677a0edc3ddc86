/*
 * Offers a choice of country and hands it back to the caller. The site's countryCode setting is
 * parsed as a JSON array of objects with country and code, and each object becomes one row showing
 * the name followed by + and the code. A tap returns that object's country and code with RESULT_OK
 * and closes the screen. countries and names are filled in the same order, so a row's position
 * indexes its object.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Lists the countries of the site's countryCode setting; the one tapped goes back to the caller as
 * "country" and its dialling code as "region".
 */
public class CountryChoiceActivity extends MagBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_choice_activity);
		setTitle("选择国家和地区");
		// When parseArray gives null, the loop's array != null test stops it at once and the list
		// shows no rows.
		JSONArray array = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
		final List<JSONObject> countries = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (int i = 0; array != null && i < array.size(); i++) {
			countries.add(array.getJSONObject(i));
			// Example: an object with country France and code 33 shows as "France  +33", with two
			// spaces before the plus.
			names.add(array.getJSONObject(i).getString("country") + "  +" + array.getJSONObject(i).getString("code"));
		}
		ListView listV = (ListView) findViewById(R.id.listview);
		listV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position is the row's index in names, which matches the same index in countries.
				intent.putExtra("country", countries.get(position).getString("country"));
				intent.putExtra("region", countries.get(position).getString("code"));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}
}
