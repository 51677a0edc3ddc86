/*
 * Exercises IndexTabActivity: the order and labels of its tabs, fragment switching, the login gate
 * on the message tab, and the side drawer with its account switcher. Each test opens the screen
 * through open, which keeps the ActivityController in a field. close then drives that controller
 * through pause, stop and destroy after the test. Tab clicks and drawer moves are followed by
 * main-looper idling so that posted fragment work and animations have run before assertions.
 */
package net.duohuo.magapp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.circle.CircleIndexFragment;
import net.duohuo.magapp.activity.house.HouseIndexFragment;
import net.duohuo.magapp.activity.information.InfoIndexFragment;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.user.ChatListFragment;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexTabActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Set by open and read by close; it stays null in a test that never opens the screen, which
	 * close checks.
	 */
	ActivityController<IndexTabActivity> controller;

	// the paused screen stops its gallery timer, which would reach the next test
	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	IndexTabActivity open() {
		controller = Robolectric.buildActivity(IndexTabActivity.class).setup();
		// Runs the work posted during setup so the first fragment is attached before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	// the drawer slides as the screen draws its frames
	static void frames(IndexTabActivity tab) {
		// Drawing into a 320 by 470 ARGB bitmap gives the decor view a real canvas to render each
		// frame on.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		// Sixty frames of 16 ms advance the clock by 960 ms, which the drawer-open assertion
		// relies on.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			tab.getWindow().getDecorView().draw(canvas);
		}
	}

	static Fragment shown(IndexTabActivity tab, int i) {
		tab.tabs[i].performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the current fragment only when it is visible and null otherwise, so an
		// instanceof check against a hidden fragment is false.
		return tab.currentfra.isVisible() ? tab.currentfra : null;
	}

	// the shipped config_style orders the tabs: information, circle, discover, messages, house
	@Test
	public void tabsSwitch() throws Exception {
		TipPerference tips = Ioc.get(TipPerference.class);
		// Three unread system messages should show as the badge on tab 3.
		tips.systemMsgCount = 3;
		// the message tab's guide, shown once, would come after the screen has gone
		tips.msgindex = true;
		tips.commit();
		IndexTabActivity tab = open();
		assertTrue(tab.currentfra instanceof InfoIndexFragment);
		// The label sits as the second child inside the tab's first child.
		assertEquals("资讯", ((TextView) ((ViewGroup) tab.tabs[0].getChildAt(0)).getChildAt(1)).getText());
		assertEquals("3", ((TextView) tab.tabs[3].getChildAt(1)).getText());
		assertTrue(shown(tab, 1) instanceof CircleIndexFragment);
		assertTrue(shown(tab, 2) instanceof FindWebFragment);
		assertTrue(shown(tab, 4) instanceof HouseIndexFragment);
		// Signed out, tab 3 keeps the house fragment on screen and starts LoginActivity instead.
		assertTrue(shown(tab, 3) instanceof HouseIndexFragment);
		assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.token = "t1";
		// Once a token is committed, the same tab shows the chat list.
		perference.commit();
		assertTrue(shown(tab, 3) instanceof ChatListFragment);
		assertTrue(shown(tab, 0) instanceof InfoIndexFragment);
	}

	@Test
	public void sideMenuAndAccountSwitcher() throws Exception {
		MagUser user = new MagUser();
		user.userid = "5";
		user.nickname = "老王";
		// A saved MagUser gives the account switcher an account to list.
		Ioc.get(DhDB.class).save(user);
		IndexTabActivity tab = open();
		// The click starts the drawer opening, but it only reaches the open state while frames are
		// drawn.
		tab.findViewById(R.id.slide_bar).performClick();
		frames(tab);
		assertTrue(((android.support.v4.widget.DrawerLayout) tab.findViewById(R.id.id_drawerLayout)).isDrawerOpen(Gravity.LEFT));
		assertTrue(tab.menuFra.isVisible());
		tab.findViewById(R.id.tologin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.accountFra.isVisible());
		// The account switcher takes the menu's place in the left_drawer container rather than
		// sitting beside it.
		assertSame(tab.accountFra, tab.getSupportFragmentManager().findFragmentById(R.id.left_drawer));
	}
}
