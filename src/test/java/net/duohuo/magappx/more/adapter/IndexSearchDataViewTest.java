/*
 * Feeds two tools to the search page's tool grid. Tapping the second tool starts a view of its
 * link and saves a BrowseRecords row with its title. pic_box5 opens ToolsActivity, the full list
 * of tools.
 */
package net.duohuo.magappx.more.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.find.ToolsActivity;
import net.duohuo.magappx.more.bean.IndexSearchBean;

@RunWith(RobolectricTestRunner.class)
public class IndexSearchDataViewTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aToolOfTheSearchPageOpensAndIsRememberedAndAllToolsAreOneTapAway() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		IndexSearchDataView dataView = new IndexSearchDataView(activity);
		// The single quotes are accepted by fastjson as it parses the list into IndexSearchBean
		// items.
		dataView.setData(JSON.parseArray("[{'title':'公交','link':'http://m.app.example/bus','pic':'http://m.app.example/bus.png'},"
				+ "{'title':'天气','link':'http://m.app.example/weather','pic':'http://m.app.example/weather.png'}]", IndexSearchBean.class));
		View root = dataView.getRootView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.pic_box2).getVisibility());
		// With two tools the third slot is INVISIBLE rather than GONE, so it still keeps its space
		// in the grid.
		assertEquals(View.INVISIBLE, root.findViewById(R.id.pic_box3).getVisibility());

		root.findViewById(R.id.pic_box2).performClick();
		// The tool's link becomes the data of the started intent.
		assertEquals("http://m.app.example/weather", shadowOf(activity).getNextStartedActivity().getDataString());
		// The tap also records the tool as browsed, with its title.
		BrowseRecords record = Ioc.get(DhDB.class).queryFrist(BrowseRecords.class, null);
		assertEquals("天气", record.title);

		root.findViewById(R.id.pic_box5).performClick();
		// pic_box5 leads to ToolsActivity rather than to a tool's own link.
		assertEquals(ToolsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
