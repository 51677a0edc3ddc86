/*
 * Covers the list screens of the otherlist package against canned replies: activities, activity
 * detail, nearby sellers, service chat, picture shows, group buys, and three phone lists. Each
 * test waits until the screen's adapter holds the expected count, then checks a row's binding and
 * what a tap on it starts. toast reads the app's custom toast view, row builds a row at the list
 * position that accounts for header views, and opened reads the "url" extra of the next started
 * screen. The seller test also sets a last known location and counts adapter reloads across a
 * category filter, a search and its cancel.
 */
package net.duohuo.magapp.activity.otherlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.base.WebObj;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.view.MagListView;

@RunWith(RobolectricTestRunner.class)
public class OtherListTest {
	@Rule
	public Server server = new Server();

	static String toast() {
		// The toast uses a custom view, so the text comes from its ivory_toast_text view and not
		// from the standard toast message.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString();
	}

	/** The list's row for the adapter's item at index, as the list shows it. */
	static View row(ListView list, int index) {
		// The list's adapter counts header views first, so with one header, item 0 is built at
		// position 1.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
	}

	@Test
	public void activitiesListShowsInterestAndOpensTheActivity() throws Exception {
		server.reply("pro_cms_activitylist", "{'success':true,'list':[{'title':'徒步','click':5,'activitydate':'5月1日','jump_url':'http://app.portal.example/hd1'}]}");
		HuoDongListActivity activity = Robolectric.buildActivity(HuoDongListActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 1);
		View item = row(activity.listV, 0);
		assertEquals("已有5人感兴趣", ((TextView) item.findViewById(R.id.click)).getText().toString());
		assertEquals("5月1日", ((TextView) item.findViewById(R.id.state)).getText().toString());
		// The click position is offset by the header count for the same reason as in row.
		activity.listV.performItemClick(item, activity.listV.getHeaderViewsCount(), 0);
		assertEquals("http://app.portal.example/hd1", opened(activity));
	}

	@Test
	public void activityDetailShowsSignUpWhenThePageSaysSoAndJoins() throws Exception {
		Intent intent = new Intent().putExtra("url", "http://app.portal.example/hd1");
		HuoDongDetailActivity activity = Robolectric.buildActivity(HuoDongDetailActivity.class, intent).setup().get();
		// Takes the object the page's script reaches under "androidclient" and calls onClientInit
		// on it directly, as the page would.
		WebObj page = (WebObj) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("androidclient");
		// With status 1 the sign-up toolbar is expected hidden, and with status 2 shown, so the
		// test waits for each state in turn.
		page.onClientInit("{'activity_url':'http://app.portal.example/join','status':1}");
		Server.await(() -> activity.findViewById(R.id.toolbar).getVisibility() == View.GONE);
		page.onClientInit("{'activity_url':'http://app.portal.example/join','status':2}");
		Server.await(() -> activity.findViewById(R.id.toolbar).getVisibility() == View.VISIBLE);
		activity.toorderV.performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailWebActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("http://app.portal.example/join", it.getStringExtra("url"));
	}

	@Test
	public void sellersNearbyComeFirstAndFiltersAskAgain() throws Exception {
		server.reply("pro_cms_serviceconfig", "{'success':true,'catdata':[{'id':'3','name':'美食'}]}");
		server.reply("pro_cms_servicelist", "{'success':true,'nearname':'附近','neardes':'1公里内','nearlist':[{'title':'近店'}],"
				+ "'list':[{'title':'远店','lxphone':'0999123'},{'title':'无电话'}]}");
		// A last known network location is placed in the shadow LocationManager; its latitude must
		// appear in the list request.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(43.9);
		here.setLongitude(81.3);
		here.setTime(1);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		SellerServiceListActivity activity = Robolectric.buildActivity(SellerServiceListActivity.class).setup().get();
		// Three items: the one nearlist entry followed by the two list entries.
		Server.await(() -> activity.adapter.getCount() == 3);
		assertTrue(server.log().contains("lat=43.9"));
		// the nearby seller heads the list with the heading of the answer
		assertEquals("附近", activity.adapter.getTItem(0).getString("nearname"));
		assertEquals(View.VISIBLE, row(activity.listV, 0).findViewById(R.id.topbox).getVisibility());
		assertEquals(View.GONE, row(activity.listV, 1).findViewById(R.id.topbox).getVisibility());

		// the number shown is the number called
		assertEquals("0999123", ((TextView) row(activity.listV, 1).findViewById(R.id.phone)).getText().toString());
		row(activity.listV, 1).findViewById(R.id.call).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0999123", dial.getDataString());
		// no number, no call
		row(activity.listV, 2).findViewById(R.id.call).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The category data from pro_cms_serviceconfig arrives apart from the list, so the filter
		// waits for it.
		Server.await(() -> activity.cats != null);
		// Counting successful loads from here on gives 1 after the category pick, 2 after the
		// search and 3 after the cancel.
		AtomicInteger loads = new AtomicInteger();
		activity.adapter.setOnLoadSuccess(response -> loads.incrementAndGet());
		activity.findViewById(R.id.catfilter).performClick();
		assertEquals(View.VISIBLE, activity.popV.getVisibility());
		// Picking category 0 sets its name, hides the pop-up and reloads with catid=3.
		activity.catlistV.performItemClick(null, 0, 0);
		assertEquals("美食", ((TextView) activity.findViewById(R.id.catname)).getText().toString());
		assertEquals(View.GONE, activity.popV.getVisibility());
		Server.await(() -> loads.get() == 1);
		assertTrue(server.log().contains("catid=3"));

		// a search asks by keyword; cancelling it shows the whole list again
		activity.searchIconV.performClick();
		assertEquals(View.VISIBLE, activity.searchboxV.getVisibility());
		activity.searchContentV.setText("火锅");
		// The second tap on the search icon sends the typed keyword; the first only opened the
		// search box.
		activity.searchIconV.performClick();
		Server.await(() -> loads.get() == 2);
		assertTrue(server.log().contains("keywords=火锅"));
		activity.searchcancel.performClick();
		assertEquals(View.GONE, activity.searchboxV.getVisibility());
		Server.await(() -> loads.get() == 3);
		// The last line of the log is the reload after the cancel, and its keywords value must be
		// empty, being followed directly by a comma or a closing brace.
		String[] requests = server.log().trim().split("\n");
		assertTrue(requests[requests.length - 1].matches(".*keywords=[,}].*"));
	}

	@Test
	public void serviceChatLoadsTheTalkAndSendsAMessage() throws Exception {
		server.reply("pro_user_chatlist", "{'success':true,'list':[{'content':'您好','type':2,'pubdate':'1'}]}");
		server.reply("pro_user_chatadd", "{'success':true}");
		KefuChatListActivity activity = Robolectric.buildActivity(KefuChatListActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 1);
		// type 2 is the service's side
		assertEquals(1, activity.adapter.getItemViewType(0));

		activity.postV.performClick();
		// An empty message is stopped with a toast before anything is sent.
		assertEquals("消息不能为空", toast());
		activity.contentV.setText("在吗");
		activity.postV.performClick();
		// The input clears and the message is added to the list at once, while the POST is only
		// seen later in the log.
		assertEquals("", activity.contentV.getText().toString());
		assertEquals(2, activity.adapter.getCount());
		Server.await(() -> server.log().matches("(?s).*POST /pro_user_chatadd \\{.*content=在吗}.*"));
	}

	@Test
	public void pictureShowsAndGroupBuysOpenWhatIsTapped() throws Exception {
		server.reply("pro_cms_picshowlist", "{'success':true,'list':[{'picurl':'a.jpg','jump_url':'http://app.cityportal.example/pic1'}]}");
		server.reply("pro_cms_grouplist", "{'success':true,'list':[{'title':'团','jump_url':'http://app.cityportal.example/tuan1'}]}");
		PicShowListActivity pics = Robolectric.buildActivity(PicShowListActivity.class).setup().get();
		Server.await(() -> pics.adapter.getCount() == 1);
		// On the picture grid the tap lands on the pic view inside the cell, not on the cell
		// itself.
		pics.adapter.getView(0, null, pics.gridView).findViewById(R.id.pic).performClick();
		assertEquals("http://app.cityportal.example/pic1", opened(pics));

		TuanListActivity tuan = Robolectric.buildActivity(TuanListActivity.class).setup().get();
		Server.await(() -> tuan.adapter.getCount() == 1);
		tuan.listV.performItemClick(null, tuan.listV.getHeaderViewsCount(), 0);
		assertEquals("http://app.cityportal.example/tuan1", opened(tuan));
	}

	@Test
	public void takeOutOrdersAndExpressListDialTheirPhone() throws Exception {
		server.reply("pro_cms_takeoutlist", "{'success':true,'list':[{'title':'外卖','lxphone':'111'}]}");
		server.reply("pro_cms_dingcanlist", "{'success':true,'list':[{'title':'订餐','lxphone':'222'}]}");
		server.reply("pro_cms_expresslist", "{'success':true,'list':[{'title':'快递','lxphone':'333','lxname':'王'}]}");
		// The three screens share the listview, phone and call ids, so one loop checks each
		// against its own reply.
		Class<?>[] screens = { OutSaleAtivity.class, OrdeSaleActivity.class, ExpressListActivity.class };
		String[] phones = { "111", "222", "333" };
		for (int i = 0; i < screens.length; i++) {
			Activity activity = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			MagListView list = (MagListView) activity.findViewById(R.id.listview);
			// The rows come from the list's net adapter, which is read through getNetAdapter and
			// not getAdapter.
			NetJSONAdapter adapter = (NetJSONAdapter) list.getNetAdapter();
			Server.await(() -> adapter.getCount() == 1);
			View item = row(list, 0);
			assertEquals(phones[i], ((TextView) item.findViewById(R.id.phone)).getText().toString());
			item.findViewById(R.id.call).performClick();
			Intent dial = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + phones[i], dial.getDataString());
		}
	}
}
