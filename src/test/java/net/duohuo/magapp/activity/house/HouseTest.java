/*
 * Exercises the house screens: the home fragment with its picture grid, shortcut boxes and posting
 * popup; an estate's listings; the news tabs; group buys; and the map of estates. Each test queues
 * a reply for one endpoint, waits for adapters or markers to fill, then clicks and checks the url
 * extra or the class of the started activity. The toast helper reads the app's own toast view, not
 * ShadowToast's plain text.
 */
package net.duohuo.magapp.activity.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.hiyili.R;

@RunWith(RobolectricTestRunner.class)
public class HouseTest {
	@Rule
	public Server server = new Server();

	/** The text of the app's last toast, which shows its own view. */
	static String toast() {
		// The app's toasts carry a custom view, so the text is read from its ivory_toast_text
		// child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString();
	}

	@Test
	public void homeFillsBannersAndPicturesAndPostsThroughThePopup() throws Exception {
		HouseIndexActivity activity = Robolectric.buildActivity(HouseIndexActivity.class).setup().get();
		final HouseIndexFragment fragment = (HouseIndexFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Waits only until the home request has gone out. No reply is queued yet, so this first
		// load fails.
		Server.await(() -> server.log().contains("GET /pro_house_home"));
		// without an answer the posting popup has nothing to offer
		activity.findViewById(R.id.navi_action_text).performClick();
		// The failed load is reported by a toast in place of the popup.
		assertEquals("数据获取失败,稍后再试", toast());

		// jump_12's two pictures fill the grid. jump_link's three urls back the popup's choices in
		// order. jump_list's entry backs the first shortcut box.
		server.reply("pro_house_home", "{'success':true,'jump_11':[{'picurl':'b.jpg','jump_url':'http://app.client.example/banner'}],"
				+ "'jump_12':[{'picurl':'1.jpg','jump_url':'http://app.client.example/p1'},{'picurl':'2.jpg','jump_url':'http://app.client.example/p2'}],"
				+ "'jump_link':[{'jump_url':'http://app.client.example/rent'},{'jump_url':'http://app.client.example/second'},{'jump_url':'http://app.client.example/shop'}],"
				+ "'jump_list':[{'jump_url':'http://app.client.example/xf'}],'jump_piclist':[]}");
		// a refresh is taken once the first load has ended
		Server.await(() -> {
			// refresh is called on every poll, so one is taken after the failed first load ends
			// and postarray gets filled.
			fragment.adapter.refresh();
			return fragment.postarray != null;
		});
		// adapter holds one entry and adapter2 holds the two grid pictures.
		assertEquals(1, fragment.adapter.getCount());
		assertEquals(2, fragment.adapter2.getCount());

		// the second picture of the grid, after the grid's two headers
		fragment.gridView.performItemClick(null, 1 + fragment.gridView.getHeaderViewsCount(), 0);
		// Grid position 1 is the second entry of jump_12, so p2 opens.
		assertEquals("http://app.client.example/p2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
		// the first shortcut box opens jump_list's first entry
		((ViewGroup) ((ViewGroup) fragment.headV.findViewById(R.id.boxs)).getChildAt(0)).getChildAt(0).performClick();
		assertEquals("http://app.client.example/xf", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

		activity.findViewById(R.id.navi_action_text).performClick();
		// The popup is attached to the window's decor view and looked up there by its id.
		HousePostPopView pop = (HousePostPopView) activity.getWindow().getDecorView().findViewById(0x01008611);
		// The second button opens jump_link's second url in DetailWebActivity.
		pop.findViewById(R.id.second).performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailWebActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("http://app.client.example/second", it.getStringExtra("url"));
	}

	@Test
	public void listingsOfAnEstateAndOpeningOne() throws Exception {
		server.reply("pro_house_xflist", "{'success':true,'list':[{'title':'阳光花园','address':'解放路','price':'8000元/平','jump_url':'http://app.client.example/xf1'}]}");
		Intent intent = new Intent().putExtra("xiaoquid", "7").putExtra("title", "阳光花园");
		HouseListActivity activity = Robolectric.buildActivity(HouseListActivity.class, intent).setup().get();
		ListView list = activity.listV;
		// The list adapter's count includes header and footer views, so one listing gives headers
		// + footers + 1.
		Server.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
		// The xiaoquid extra goes up as the request parameter of the same name.
		assertTrue(server.log().contains("xiaoquid=7"));
		// an estate's own list offers no map
		assertEquals(View.GONE, activity.findViewById(R.id.navi_action_text).getVisibility());

		int row = list.getHeaderViewsCount();
		// The row view is taken from the adapter to read its addr text, then passed to the click.
		View item = list.getAdapter().getView(row, null, list);
		assertEquals("解放路", ((TextView) item.findViewById(R.id.addr)).getText().toString());
		list.performItemClick(item, row, 0);
		assertEquals("http://app.client.example/xf1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void newsTabsAskByTypeAndCountClicks() throws Exception {
		// click 12 shows as the _click text 12人气. Three picurl_gallery entries choose box2 over
		// box1.
		server.reply("pro_house_cmslist", "{'success':true,'list':[{'title':'楼市','click':12,'pubdate':'1','picurl_gallery':['a','b','c']}]}");
		HouseCmsListActivity activity = Robolectric.buildActivity(HouseCmsListActivity.class).setup().get();
		Server.await(() -> activity.adapters.get(0).getCount() == 1);
		// The first tab asks with type=news.
		assertTrue(server.log().contains("type=news"));
		assertEquals("12人气", activity.adapters.get(0).getTItem(0).getString("_click"));
		// three gallery pictures show the three-picture box
		View item = activity.adapters.get(0).getView(0, null, null);
		assertEquals(View.GONE, item.findViewById(R.id.box1).getVisibility());
		assertEquals(View.VISIBLE, item.findViewById(R.id.box2).getVisibility());
	}

	@Test
	public void groupBuysOpenTheirPage() throws Exception {
		server.reply("pro_house_grouplist", "{'success':true,'list':[{'title':'团','activitystatus':'进行中','jump_url':'http://app.client.example/t1'}]}");
		HouseTuanListActivity activity = Robolectric.buildActivity(HouseTuanListActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 1);
		// The header count is the position of the first data row.
		activity.listV.performItemClick(null, activity.listV.getHeaderViewsCount(), 0);
		assertEquals("http://app.client.example/t1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
		// a tap on the header opens nothing
		activity.listV.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void mapMarksEachEstateCentresOnTheFirstAndOpensItsListings() throws Exception {
		// Two estates give two markers, and the map centres on the first one's latitude 43.9.
		server.reply("pro_house_mapxflist", "{'success':true,'data':[{'id':'7','name':'阳光花园','count':3,'lat':43.9,'lng':81.3},{'id':'8','name':'湖畔','count':1,'lat':44,'lng':81}]}");
		HouseMapActivity activity = Robolectric.buildActivity(HouseMapActivity.class).setup().get();
		Server.await(() -> activity.baiduMap.getMarkers().size() == 2);
		// The main looper runs 500 ms of posted work before the map status is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(43.9, activity.baiduMap.getMapStatus().target.latitude, 0.0001);

		// The second marker opens HouseListActivity with that estate's id 8 as xiaoquid and its
		// name as title.
		assertTrue(activity.baiduMap.performMarkerClick(activity.baiduMap.getMarkers().get(1)));
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(HouseListActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("8", it.getStringExtra("xiaoquid"));
		assertEquals("湖畔", it.getStringExtra("title"));
	}
}
