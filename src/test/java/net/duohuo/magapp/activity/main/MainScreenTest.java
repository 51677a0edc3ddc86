/*
 * Tests the user-facing parts of IndexTabActivity, with the shared helpers from MagTests used for
 * signing in, storing a config, reading the next started intent, settling animations and tapping
 * list rows. The menu test checks that each fixed entry starts its screen and that the config's
 * system_more and user_more entries set the labels and target URLs. The switcher test saves two
 * accounts, moves the second into the middle and taps it. That tap logs in with the saved
 * credentials and swaps the stored token and uid. The message-tab test sends two chats through
 * EMChatManager and follows their rows and the header buttons, and each test's controller is torn
 * down in close.
 */
package net.duohuo.magapp.activity.main;

import static net.duohuo.magapp.MagTests.config;
import static net.duohuo.magapp.MagTests.next;
import static net.duohuo.magapp.MagTests.settle;
import static net.duohuo.magapp.MagTests.signIn;
import static net.duohuo.magapp.MagTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.mail.MailIndexActivity;
import net.duohuo.magapp.activity.user.ChatListFragment;
import net.duohuo.magapp.activity.user.MyselfDtActivity;
import net.duohuo.magapp.activity.user.NearUserActivity;
import net.duohuo.magapp.activity.user.SetActivity;
import net.duohuo.magapp.activity.user.UserCollectlistActivity;
import net.duohuo.magapp.activity.user.UserFooterActivity;
import net.duohuo.magapp.activity.user.UserFriendListActivity;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.activity.user.UserSysMsgListAcitivity;
import net.duohuo.magapp.activity.user.UserVisitListActivity;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;

/** The user's parts of the main screen: the side menu, the account switcher and the message tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Rule
	public Server server = new Server();

	ActivityController<IndexTabActivity> controller;

	// the main screen's gallery timer stops with it
	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	IndexTabActivity open() {
		controller = Robolectric.buildActivity(IndexTabActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * Clicks the view with that id inside the menu fragment and returns the class name of the
	 * screen that click started.
	 */
	static String opened(IndexTabActivity tab, int id) {
		tab.menuFra.findViewById(id).performClick();
		return next(tab).getComponent().getClassName();
	}

	/**
	 * Saves an account whose password and token are derived from its uid: uid "8" gives pswd "p8"
	 * and token "tk8", the values the switch login is expected to send.
	 */
	static MagUser account(String uid, String name) {
		MagUser user = new MagUser();
		user.setUserid(uid);
		user.setAccount(name);
		user.setNickname(name);
		user.setPswd("p" + uid);
		user.setToken("tk" + uid);
		Ioc.get(DhDB.class).save(user);
		return user;
	}

	@Test
	public void theMenuOpensEachOfItsScreens() throws Exception {
		signIn("5");
		config("{'system_more':{'wallet':{'name':'钱包','jump_url':'http://forum.example/wallet'},'mall':{'name':'商城','jump_url':'http://app.cityportal.example/pro_cms_mallhome'},"
				+ "'task':{'name':'任务'},'signin':{'name':'签到'},'exchange':{'name':'兑换'}},"
				+ "'user_more':[{'name':'活动','icon':'','jump_url':'http://forum.example/act'}]}");
		IndexTabActivity tab = open();
		MenuLeftFragment menu = tab.menuFra;
		// Signed in, the menu header shows a name rather than the login prompt.
		assertEquals("me", ((TextView) menu.nameV).getText().toString());
		assertEquals(UserHomeActivity.class.getName(), opened(tab, R.id.userlayout));
		assertEquals(MyselfDtActivity.class.getName(), opened(tab, R.id.myshare));
		assertEquals(UserFooterActivity.class.getName(), opened(tab, R.id.mydiscuss));
		assertEquals(UserCollectlistActivity.class.getName(), opened(tab, R.id.myfav));
		assertEquals(SetActivity.class.getName(), opened(tab, R.id.setting));

		// the config names the entries and where they lead
		ViewGroup wallet = (ViewGroup) menu.findViewById(R.id.wallet);
		// An entry's label is its second child, and its text comes from the name in the config.
		assertEquals("钱包", ((TextView) wallet.getChildAt(1)).getText().toString());
		wallet.performClick();
		assertEquals("http://forum.example/wallet", next(tab).getStringExtra("url"));
		// a link of jump.json opens its native screen
		assertEquals(MailIndexActivity.class.getName(), opened(tab, R.id.score_mail));
		// Entries of user_more are added to actionbox in order, so the single configured entry is
		// child 0.
		ViewGroup more = (ViewGroup) menu.actionbox.getChildAt(0);
		assertEquals("活动", ((TextView) more.getChildAt(1)).getText().toString());
		more.performClick();
		assertEquals("http://forum.example/act", next(tab).getStringExtra("url"));
	}

	@Test
	public void loggedOutTheMenuAsksForALogin() throws Exception {
		config("{}");
		IndexTabActivity tab = open();
		// With an empty config and no sign-in, the header shows the login prompt and a menu entry
		// leads to LoginActivity.
		assertEquals("立即登录", ((TextView) tab.menuFra.nameV).getText().toString());
		assertEquals(LoginActivity.class.getName(), opened(tab, R.id.myfav));
	}

	@Test
	public void switchesToAnotherSavedAccount() throws Exception {
		signIn("5");
		account("5", "me");
		account("8", "tom");
		server.reply("pro_user_login", "{'success':true,'id':'8','name':'tom','token':'tk8b','needfollow':false}");
		IndexTabActivity tab = open();
		// This click swaps the menu for the account switcher inside the drawer.
		tab.menuFra.findViewById(R.id.tologin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AccountChangeFragment accounts = tab.accountFra;
		assertTrue(accounts.isVisible());
		// the account in use stands in the middle; the next one is a move away
		assertEquals("me", ((TextView) accounts.heads[2].getChildAt(1)).getText().toString());
		// Tapping the head to the right moves that account into the middle slot, and settle lets
		// the move finish before the labels are read.
		accounts.heads[3].performClick();
		settle();
		View middle = accounts.heads[2];
		assertEquals("tom", ((TextView) ((ViewGroup) middle).getChildAt(1)).getText().toString());

		// a tap on the middle one logs into it
		middle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The up event follows 10 ms later and 1 px away, so the pair reads as a tap rather than a
		// drag.
		middle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 6, 0));
		// The stored token changes to the one in the login reply, not the saved tk8, which shows
		// the reply was applied.
		Server.await(() -> "tk8b".equals(Ioc.get(UserPerference.class).token));
		// The log is passed as the failure message; the body must carry the saved name, password
		// and old token of the chosen account.
		assertTrue(server.log(), server.log().contains("POST /pro_user_login {clienttype=android, build=9.3.2.0, network=3g, name=tom, pswd=p8, token=tk8}"));
		assertEquals("8", Ioc.get(UserPerference.class).uid);
		shadowOf(Looper.getMainLooper()).idle();
		// After the login, the menu is back in left_drawer in place of the switcher.
		assertSame(tab.menuFra, tab.getSupportFragmentManager().findFragmentById(R.id.left_drawer));
	}

	/**
	 * Unwraps the list's HeaderViewListAdapter and searches the chat adapter's items for the uid.
	 * It returns the index within the wrapped adapter, not the list position, and throws
	 * AssertionError when no item has that uid.
	 */
	static int row(ListView list, String uid) {
		ListAdapter chats = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < chats.getCount(); i++) {
			if (uid.equals(((ChatAllHistoryAdapter.ConversationUser) chats.getItem(i)).uid)) {
				return i;
			}
		}
		throw new AssertionError("no chat with " + uid);
	}

	@Test
	public void theMessageTabListsChatsAndLeadsToPeople() throws Exception {
		signIn("5");
		// Messages sent to "7" and "-1" create two conversations for the chat list to show, one
		// with a user and one with the system.
		EMChatManager.getInstance().sendMessage(EMMessage.createSendMessage("7", "hi"));
		EMChatManager.getInstance().sendMessage(EMMessage.createSendMessage("-1", "notice"));
		TipPerference tip = Ioc.get(TipPerference.class);
		tip.systemMsgCount = 2;
		// the tab's guide, shown once, would come after the screen has gone
		tip.msgindex = true;
		tip.commit();
		IndexTabActivity tab = open();
		tab.tabs[3].performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ChatListFragment chats = (ChatListFragment) tab.currentfra;
		ListView list = (ListView) chats.findViewById(R.id.list);
		tapRow(list, row(list, "7"));
		Intent chat = next(tab);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("7", chat.getStringExtra("userId"));

		// the system's row opens the system messages, which are then read
		tapRow(list, row(list, "-1"));
		assertEquals(UserSysMsgListAcitivity.class.getName(), next(tab).getComponent().getClassName());
		// Opening the system messages resets the stored unread count from 2 to 0.
		assertEquals(0, Ioc.get(TipPerference.class).systemMsgCount);

		// The chat list's header buttons each start their own screen.
		chats.findViewById(R.id.nearuser).performClick();
		assertEquals(NearUserActivity.class.getName(), next(tab).getComponent().getClassName());
		chats.findViewById(R.id.visiter).performClick();
		assertEquals(UserVisitListActivity.class.getName(), next(tab).getComponent().getClassName());
		chats.findViewById(R.id.navi_action).performClick();
		assertEquals(UserFriendListActivity.class.getName(), next(tab).getComponent().getClassName());
	}
}
