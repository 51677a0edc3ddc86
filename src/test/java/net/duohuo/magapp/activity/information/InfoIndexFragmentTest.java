/*
 * Tests the information fragment inside IndexTabActivity: its tabs, the head built from the jump_j
 * lists, the list and gallery adapters, the floating ad and refreshing. open stores the app config
 * with the tab list and pop ad, sets TipPerference.index, builds the main activity and returns the
 * visible InfoIndexFragment. Tests then use pass and tab from CircleContentListTest to let time
 * run and switch tabs, and wait with Server.await on adapter counts or visibilities. Each tab url
 * ends in the endpoint name the tests reply on.
 */
package net.duohuo.magapp.activity.information;

import static net.duohuo.magapp.activity.circle.CircleContentListTest.pass;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.sent;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The information home, the first tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoIndexFragmentTest {
	@Rule
	public Server server = new Server();

	/**
	 * Set by open. It stays null in a test that never opens, which the after-step checks for.
	 */
	ActivityController<IndexTabActivity> controller;

	// the paused screen stops its gallery timer
	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Three tabs whose urls end in pro_index_index, pro_news_list and pro_activity_list. The pop
	 * ad gives the floating ad a jump_url and a picture. The quotes are single so the text reads
	 * easily, and open turns them into double quotes.
	 */
	static final String TABS = "{'left_backimg':'','pro.index_tabs':[{'name':'首页','type':'index','url':'http://app.example/pro_index_index'},"
			+ "{'name':'资讯','type':'information','url':'http://app.example/pro_news_list'},"
			+ "{'name':'活动','type':'activity','url':'http://app.example/pro_activity_list'}],"
			+ "'pro.index.pop_ad':{'jump_url':'/dh/group/topicadd?catid=7','pic':'http://img.example/ad.png'}}";

	InfoIndexFragment open() {
		return open(TABS);
	}

	InfoIndexFragment open(String config) {
		// Every single quote is replaced, so any text put into a config must hold no apostrophe.
		Ioc.get(AppConfig.class).config = config.replace('\'', '"');
		TipPerference tip = Ioc.get(TipPerference.class);
		// index is set and committed before the activity is built, so the value is in place at
		// start.
		tip.index = true;
		tip.commit();
		controller = Robolectric.buildActivity(IndexTabActivity.class).setup();
		return shown(controller.get(), InfoIndexFragment.class);
	}

	/** The fragment of that class the main screen shows. */
	static <T> T shown(IndexTabActivity tabs, Class<T> clazz) {
		// Only a visible fragment counts, so a hidden one of the same class is skipped. If none is
		// found, the error names the class.
		for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
			if (clazz.isInstance(fragment) && fragment.isVisible()) {
				return clazz.cast(fragment);
			}
		}
		throw new AssertionError(clazz.getSimpleName() + " not shown");
	}

	@Test
	public void showsTheGalleryTabsAndListsAndRefreshes() throws Exception {
		// The two jump_j1 pictures match the gallery count of 2 awaited below, and newslist is
		// what makes newslistbox show.
		server.reply("pro_index_index", "{'success':true,'list':[{'id':'1','title':'头条','show_type':4}],"
				+ "'jump_j1':[{'name':'大图一','picurl':'http://img.example/1.jpg','jump_url':'/dh/news/1'},{'name':'大图二','picurl':''}],"
				+ "'jump_j2':[{'name':'天气','note':'晴','color':'#333333'}],"
				+ "'jump_j3':[{'name':'新闻','picurl':''},{'name':'活动','picurl':''}],"
				+ "'jump_j10':[{'name':'快讯一'},{'name':'快讯二'}],'newslist':[{'id':'5','title':'要闻','show_type':4}]}");
		// The news tab's reply carries its own one-picture gallery.
		server.reply("pro_news_list", "{'success':true,'list':[{'id':'8','title':'新闻','show_type':0}],'gallery':[{'title':'图','picurl':''}]}");
		final InfoIndexFragment info = open();
		pass(1000);
		Server.await(() -> info.adapters[0] != null && info.adapters[0].getCount() == 1 && info.galleryAdapters[0].getCount() == 2);
		// The head view sits two levels above the gallery.
		View head = (View) info.gallerys[0].getParent().getParent();
		assertEquals(View.VISIBLE, head.getVisibility());
		assertEquals(View.VISIBLE, head.findViewById(R.id.gallerybox).getVisibility());
		ViewGroup headbox = (ViewGroup) head.findViewById(R.id.headbox);
		assertEquals("天气", ((TextView) headbox.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// Head box entries sit at children 0, 2 and 4. With one jump_j2 entry, the second entry's
		// slot, child 2, stays hidden.
		assertEquals(View.GONE, headbox.getChildAt(2).getVisibility());
		assertEquals(2, ((ViewGroup) head.findViewById(R.id.adline)).getChildCount());
		assertEquals(View.VISIBLE, head.findViewById(R.id.newslistbox).getVisibility());
		// There is no jump_j4, so forum_2 stays hidden.
		assertEquals(View.GONE, head.findViewById(R.id.forum_2).getVisibility());

		// a gallery picture opens its page
		info.gallerys[0].performItemClick(null, 0, 0);
		Intent page = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(DetailWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("/dh/news/1", page.getStringExtra("url"));

		// the floating ad opens a post without a picture first
		assertEquals(View.VISIBLE, info.popAdV.getVisibility());
		// addpic=false is appended to the ad's jump_url after an &.
		info.popAdV.performClick();
		assertEquals("/dh/group/topicadd?catid=7&addpic=false", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));

		// the second tab lists news with its own gallery
		tab(info.secTabV, 1);
		pass(1000);
		Server.await(() -> info.adapters[1] != null && info.adapters[1].getCount() == 1);
		// The news item arrives with show_type 0 but reads as 4 in the adapter.
		assertEquals(4, info.adapters[1].getTItem(0).getInt("show_type"));
		assertEquals(1, info.galleryAdapters[1].getCount());

		// the tab of the shown page refreshes it
		int before = server.log().split("pro_news_list").length;
		((ViewGroup) controller.get().findViewById(R.id.tabs)).getChildAt(0).performClick();
		pass(1000);
		// Splitting the log on the endpoint gives one more piece per request, so a larger count
		// means the tab click sent another pro_news_list request.
		Server.await(() -> server.log().split("pro_news_list").length > before);
		// The refresh asks for page 1.
		assertTrue(sent(server, "GET /pro_news_list", "p=1"));
	}

	@Test
	public void anAdWithoutALinkAndAnEntryWithoutAColourLeaveTheIndexShown() throws Exception {
		// A jump_j2 entry without a colour still gets its title.
		server.reply("pro_index_index", "{'success':true,'list':[{'id':'1','title':'头条','show_type':4}],'jump_j2':[{'name':'天气'}]}");
		// With jump_url removed, the pop ad holds only a picture, and popAdV stays hidden.
		final InfoIndexFragment info = open(TABS.replace("'jump_url':'/dh/group/topicadd?catid=7',", ""));
		pass(1000);
		Server.await(() -> info.adapters[0] != null && info.adapters[0].getCount() == 1);
		View head = (View) info.gallerys[0].getParent().getParent();
		assertEquals("天气", ((TextView) head.findViewById(R.id.headbox).findViewById(R.id.title)).getText().toString());
		assertEquals(View.GONE, info.popAdV.getVisibility());
	}

	/**
	 * One jump_j2 entry and three jump_j3 entries, with no jump_j4.
	 */
	static final String SHORT_HEAD = "{'success':true,'list':[{'id':'1','title':'头条','show_type':4}],'jump_j2':[{'name':'天气','color':'#333333'}],"
			+ "'jump_j3':[{'name':'一'},{'name':'二'},{'name':'三'}]}";

	@Test
	public void eachRefreshShowsWhatItsHeadFillsAndAnOddJumpJ4RowKeepsTheTab() throws Exception {
		server.reply("pro_index_index", SHORT_HEAD);
		final InfoIndexFragment info = open();
		pass(1000);
		Server.await(() -> info.adapters[0] != null && info.adapters[0].getCount() == 1);
		View head = (View) info.gallerys[0].getParent().getParent();
		final ViewGroup headbox = (ViewGroup) head.findViewById(R.id.headbox);
		ViewGroup forum_1 = (ViewGroup) head.findViewById(R.id.forum_1);
		ViewGroup forum_2 = (ViewGroup) head.findViewById(R.id.forum_2);
		assertEquals(View.GONE, headbox.getChildAt(2).getVisibility());
		// forum_1 rows hold four slots each. Three jump_j3 entries leave slot 3 of the first row
		// invisible.
		assertEquals(View.INVISIBLE, ((ViewGroup) forum_1.getChildAt(1)).getChildAt(3).getVisibility());

		// a longer head, with three jump_j4 entries, on the tab's refresh
		server.reply("pro_index_index", "{'success':true,'list':[{'id':'1','title':'头条','show_type':4}],"
				+ "'jump_j2':[{'name':'天气','color':'#333333'},{'name':'限行','color':'#333333'},{'name':'油价','color':'#333333'}],"
				+ "'jump_j3':[{'name':'一'},{'name':'二'},{'name':'三'},{'name':'四'},{'name':'五'},{'name':'六'},{'name':'七'}],"
				+ "'jump_j4':[{'name':'甲','color':'#ff0000'},{'name':'乙'},{'name':'丙'}]}");
		View tab = ((ViewGroup) controller.get().findViewById(R.id.tabs)).getChildAt(0);
		tab.performClick();
		pass(1000);
		// Child 4 shows only once a third jump_j2 entry arrives, so it marks the new head as
		// applied.
		Server.await(() -> headbox.getChildAt(4).getVisibility() == View.VISIBLE);
		for (int i = 1; i < 5; i++) {
			assertEquals(View.VISIBLE, headbox.getChildAt(i).getVisibility());
		}
		assertEquals("油价", ((TextView) headbox.getChildAt(4).findViewById(R.id.title)).getText().toString());
		// Seven entries fill the first row's four slots and three slots of row 2, so row 2 shows
		// with slot 3 invisible.
		assertEquals(View.VISIBLE, ((ViewGroup) forum_1.getChildAt(1)).getChildAt(3).getVisibility());
		ViewGroup row2 = (ViewGroup) forum_1.getChildAt(2);
		assertEquals(View.VISIBLE, row2.getVisibility());
		assertEquals(View.VISIBLE, row2.getChildAt(2).getVisibility());
		assertEquals(View.INVISIBLE, row2.getChildAt(3).getVisibility());
		assertEquals(View.VISIBLE, forum_2.getVisibility());
		// With three jump_j4 entries, the odd third one sits alone in child 3 of forum_2. Its slot
		// 0 shows 丙, slot 2 is left empty, and child 5 stays hidden.
		ViewGroup last = (ViewGroup) forum_2.getChildAt(3);
		assertEquals(View.VISIBLE, last.getVisibility());
		assertEquals(View.GONE, forum_2.getChildAt(5).getVisibility());
		assertEquals("丙", ((TextView) last.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("", ((TextView) last.getChildAt(2).findViewById(R.id.title)).getText().toString());

		// the shorter head again hides the rest
		server.reply("pro_index_index", SHORT_HEAD);
		tab.performClick();
		pass(1000);
		// Child 4 hides again: each refresh resets the head to what its reply fills, not only to
		// more.
		Server.await(() -> headbox.getChildAt(4).getVisibility() == View.GONE);
		assertEquals(View.GONE, row2.getVisibility());
		assertEquals(View.GONE, forum_2.getVisibility());
	}

	@Test
	public void aTabWithoutPicturesAndAFailedTabEndTheirRefresh() throws Exception {
		// no jump_j1 on the index tab, an empty gallery on the information tab
		server.reply("pro_index_index", "{'success':true,'list':[{'id':'1','title':'头条','show_type':4}]}");
		// An empty gallery array hides that tab's gallerybox.
		server.reply("pro_news_list", "{'success':true,'list':[{'id':'8','title':'新闻','show_type':0}],'gallery':[]}");
		final InfoIndexFragment info = open();
		pass(1000);
		Server.await(() -> info.adapters[0] != null && info.adapters[0].getCount() == 1);
		tab(info.secTabV, 1);
		pass(1000);
		Server.await(() -> info.adapters[1] != null && info.adapters[1].getCount() == 1);
		assertEquals(View.GONE, ((View) info.gallerys[1].getParent().getParent()).findViewById(R.id.gallerybox).getVisibility());

		// the activity tab has no reply: its refresh ends with the failure
		tab(info.secTabV, 2);
		// tips lives on the third tab's list view, where that tab's refresh result is shown.
		final TextView tips = (TextView) info.listVs[2].findViewById(R.id.tips);
		pass(1000);
		// pass runs inside the condition, so posted work keeps advancing while waiting. With no
		// reply queued, the failure text HTTP 404 ends up in tips.
		Server.await(() -> {
			pass(100);
			return "HTTP 404".equals(tips.getText().toString());
		});
	}
}
