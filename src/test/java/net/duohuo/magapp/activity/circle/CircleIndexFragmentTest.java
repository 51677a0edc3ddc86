/*
 * Opens the main tab activity under Robolectric, switches to its second tab and checks the
 * CircleIndexFragment it shows. The fragment is fed JSON replies for recommended topics, newest
 * posts and friends' posts. open() writes the app config and a login token before building the
 * activity, registers the three replies, clicks tab 1 and lets 1000 ms pass, then finds the
 * visible fragment with shown(). The wshare_itemtype value in that config decides whether newest
 * posts fill the list or the grid adapter, which the two tests tell apart by the itemtype sent and
 * the adapter that fills. The controller is kept in a field so close() can tear down the activity
 * after each test.
 */
package net.duohuo.magapp.activity.circle;

import static net.duohuo.magapp.activity.circle.CircleContentListTest.pass;
import static net.duohuo.magapp.activity.circle.CircleContentListTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The circle home, the second tab of the main screen: topics, the newest posts and the friends' posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleIndexFragmentTest {
	@Rule
	public Server server = new Server();

	/**
	 * Set by open(); it stays null when a test fails before building the activity, which close()
	 * checks.
	 */
	ActivityController<IndexTabActivity> controller;

	@After
	public void close() {
		if (controller != null) {
			// Runs the rest of the lifecycle so the activity does not outlive its test.
			controller.pause().stop().destroy();
		}
	}

	/** The main screen on its circle tab, newest posts shown as a list (wshare_itemtype 1) or a grid (0). */
	CircleIndexFragment open(int itemtype) throws Exception {
		// The config is written before the activity is built. Here wshare_itemtype is the caller's
		// value and pro.dot.topicsfriend is 1, which the first test sees as the friends' dot
		// shown.
		Ioc.get(AppConfig.class).config = "{\"left_backimg\":\"\",\"wshare_itemtype\":" + itemtype + ",\"pro.dot.topicsfriend\":1}";
		UserPerference user = Ioc.get(UserPerference.class);
		user.token = "tk";
		user.commit();
		server.reply("pro_group_indexrecommendcat", "{'success':true,'favcolumn':2,'list':[{'id':'7','name':'摄影圈','tag':'热','color':'ff0000'},{'id':'8','name':'钓鱼'}]}");
		server.reply("pro_group_groupnew", "{'success':true,'list':[{'id':'41','title':'云','highlight':0,'digest':0,'heats':0,'show_type':1,'applaud':0,'comment':0}],"
				+ "'gallery':[{'picurl':'http://img.example/g.jpg','jump_url':'/dh/g'}],'notify':{'count':2,'faceurl':''}}");
		server.reply("pro_group_groupfriend", "{'success':true,'list':[],'topuser':[{'nickname':'小周','darencolor':'#ff9900','darenname':'达人','vtag':1}]}");
		controller = Robolectric.buildActivity(IndexTabActivity.class).setup();
		IndexTabActivity tabs = controller.get();
		((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(1).performClick();
		// Lets 1000 ms pass for the tab switch and the fragment's loading before it is looked up.
		pass(1000);
		return shown(tabs, CircleIndexFragment.class);
	}

	/** The fragment of that class the main screen shows. */
	static <T> T shown(IndexTabActivity tabs, Class<T> clazz) {
		for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
			// Only a visible instance counts, and the first match is returned.
			if (clazz.isInstance(fragment) && fragment.isVisible()) {
				return clazz.cast(fragment);
			}
		}
		// Fails the test when no fragment of that class is visible.
		throw new AssertionError(clazz.getSimpleName() + " not shown");
	}

	@Test
	public void showsTopicsNewestPostsWithTheNoticeBannerAndFriends() throws Exception {
		final CircleIndexFragment circle = open(1);
		Server.await(() -> circle.listAdapter != null && circle.listAdapter.getCount() == 1 && circle.topicAdapter.getCount() == 2
				&& circle.friendheadV.getVisibility() == View.VISIBLE);
		assertEquals(1, circle.pager.getCurrentItem());
		// Config type 1 is sent as itemtype=2, and type 0 is sent as itemtype=1 in the other test:
		// the value sent is the config value plus one.
		assertTrue(sent(server, "GET /pro_group_groupnew", "itemtype=2"));
		assertEquals(View.VISIBLE, circle.headlayoutV.getVisibility());
		assertEquals(1, circle.galleryAdapter.getCount());
		// The notify count of 2 becomes the banner text, TipPerference.noticeMsgCount and the
		// badge on the topic header.
		assertEquals("你有2条新消息", circle.messagenumV.getText().toString());
		assertEquals(2, Ioc.get(TipPerference.class).noticeMsgCount);
		assertEquals("2", ((TextView) circle.topicTop.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals(View.VISIBLE, circle.frientDotV.getVisibility());
		assertEquals("小周", ((TextView) circle.toplayoutV.getChildAt(0).findViewById(R.id.name)).getText().toString());
		// Only one top user came back, so the second slot stays in the layout but is INVISIBLE.
		assertEquals(View.INVISIBLE, circle.toplayoutV.getChildAt(1).getVisibility());

		// the banner opens the notices and clears their count
		circle.newmessagelayoutV.performClick();
		assertEquals(NoticeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, Ioc.get(TipPerference.class).noticeMsgCount);
		assertEquals(View.GONE, circle.newmessagelayoutV.getVisibility());

		// topics: all and own circles (with the unread mark), the ranking, a topic's list
		circle.alltopicV.performClick();
		Intent all = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(CircleAllMyActivity.class.getName(), all.getComponent().getClassName());
		// The tomy=1 extra is the one CircleFindTest uses to open CircleAllMyActivity on pager
		// item 1.
		assertEquals("1", all.getStringExtra("tomy"));
		circle.topicorderV.performClick();
		assertEquals(CircleTopActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		circle.famousV.performClick();
		assertEquals(CircleUserTopActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

		// the post button offers the recommended circles
		server.reply("pro_group_pubcommendcat", "{'success':true,'defaultcatid':'7','list':[{'id':'8','name':'钓鱼'}]}");
		circle.postV.performClick();
		// The popup appears only once the pubcommendcat reply arrives, so the test waits for it.
		Server.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
	}

	@Test
	public void switchesTheNewestPostsBetweenGridAndList() throws Exception {
		final CircleIndexFragment circle = open(0);
		Server.await(() -> circle.adapter != null && circle.adapter.getCount() == 1);
		// Grid mode, config 0, asks for itemtype=1 with step=60.
		assertTrue(sent(server, "GET /pro_group_groupnew", "itemtype=1", "step=60"));
		TipPerference tip = Ioc.get(TipPerference.class);
		tip.shareSwichTip = false;
		circle.swichV.performClick();
		// After the switch, time passes and the list adapter fills in place of the grid.
		pass(1000);
		Server.await(() -> circle.listAdapter != null && circle.listAdapter.getCount() == 1);
		assertEquals(View.GONE, circle.gridV.getVisibility());
		// The switch stores the new choice: shareTypeHasChange becomes true and
		// is_share_style_grid false.
		assertTrue(tip.shareTypeHasChange);
		assertTrue(!Ioc.get(TipPerference.class).is_share_style_grid);
		// a long press hides the switch for good
		circle.swichV.performLongClick();
		assertEquals(View.GONE, circle.swichV.getVisibility());
		assertTrue(!tip.shareSwich);
	}
}
