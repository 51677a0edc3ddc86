/*
 * Checks SearchPositionActivity: a search inside the city from the "position_city" extra runs on a
 * button tap, and an empty answer shows the "无结果" empty text. A place is then put straight into
 * the list's page adapter, and tapping it finishes the activity with its name and coordinates as
 * the result. The returned coordinates are not the place's own but converted values, checked
 * within 0.001.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class SearchPositionActivityTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aSearchInTheCityShowsWhatBaiduFoundAndThePlacePickedGoesBackInChinasDatum() {
		Intent intent = new Intent().putExtra("position_city", "杭州");
		SearchPositionActivity activity = Robolectric.buildActivity(SearchPositionActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		((EditText) activity.findViewById(net.duohuo.core.R.id.content)).setText("西湖");
		// The search answer is posted to the main thread, so the looper is run before the list is
		// read.
		activity.findViewById(R.id.search).performClick();
		ShadowLooper.idleMainLooper();
		// the stand-in knows no places
		assertEquals(0, list.getAdapter().getCount() - 1);
		TextView emptyText = (TextView) activity.findViewById(R.id.list_empty_text);
		assertEquals("无结果", emptyText.getText().toString());
		assertEquals(View.VISIBLE, emptyText.getVisibility());

		PoiInfo place = new PoiInfo();
		place.name = "西湖";
		place.location = new LatLng(30.2655, 114.1525);
		((DataPageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).addAll(Collections.singletonList(place));
		list.performItemClick(null, 0, 0);
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("西湖", shadow.getResultIntent().getStringExtra("address"));
		// The place's 30.2655, 114.1525 comes back as about 30.2594, 114.1460, a shift of about
		// -0.0061 and -0.0065.
		assertEquals(30.2594, shadow.getResultIntent().getDoubleExtra("lat", 0), 0.001);
		assertEquals(114.1460, shadow.getResultIntent().getDoubleExtra("lng", 0), 0.001);
	}
}
