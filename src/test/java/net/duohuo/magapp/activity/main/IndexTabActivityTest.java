package net.duohuo.magapp.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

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
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return controller.get();
	}

	// the shipped config_style orders the tabs: information, circle, discover, messages, house
	@Test
	public void tabsSwitch() throws Exception {
		IndexTabActivity tab = open();
		assertTrue(tab.currentfra instanceof InfoIndexFragment);
		assertEquals("资讯", ((android.widget.TextView) ((android.view.ViewGroup) tab.tabs[0].getChildAt(0)).getChildAt(1)).getText());
		tab.tabs[1].performClick();
		assertTrue(tab.currentfra instanceof CircleIndexFragment);
		tab.tabs[2].performClick();
		assertTrue(tab.currentfra instanceof FindWebFragment);
		tab.tabs[4].performClick();
		assertTrue(tab.currentfra instanceof HouseIndexFragment);
		tab.tabs[3].performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.token = "t1";
		perference.commit();
		tab.tabs[3].performClick();
		assertTrue(tab.currentfra instanceof ChatListFragment);
		tab.tabs[0].performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(tab.currentfra instanceof InfoIndexFragment);
		assertTrue(tab.currentfra.isVisible());
	}

	@Test
	public void sideMenuAndAccountSwitcher() throws Exception {
		MagUser user = new MagUser();
		user.userid = "5";
		user.nickname = "老王";
		Ioc.get(DhDB.class).save(user);
		IndexTabActivity tab = open();
		tab.findViewById(R.id.slide_bar).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(((android.support.v4.widget.DrawerLayout) tab.findViewById(R.id.id_drawerLayout)).isDrawerOpen(Gravity.LEFT));
		assertTrue(tab.menuFra.isVisible());
		tab.findViewById(R.id.tologin).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(tab.accountFra.isVisible());
		assertSame(tab.accountFra, tab.getSupportFragmentManager().findFragmentById(R.id.left_drawer));
	}
}
