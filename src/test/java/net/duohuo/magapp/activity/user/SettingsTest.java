/*
 * Robolectric tests for the settings screen, run with user 5 signed in and a matching MagUser row
 * saved before each test. Logging out is checked against every place the account lived: the token
 * in UserPerference, the system message count in TipPerference, the saved user row, and the
 * "logout_out" event on the EventBus. The second test clears the cache and then follows the about
 * and notice links. Config for the about link is set before the screen is built, because the
 * screen reads it when it is set up.
 */
package net.duohuo.magapp.activity.user;

import static net.duohuo.magapp.MagTests.config;
import static net.duohuo.magapp.MagTests.next;
import static net.duohuo.magapp.MagTests.settle;
import static net.duohuo.magapp.MagTests.signIn;
import static net.duohuo.magapp.MagTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void signedIn() {
		signIn("5");
		// The saved row lets the logout test later show that the row with userid 5 was deleted.
		MagUser user = new MagUser();
		user.setUserid("5");
		user.setAccount("me");
		Ioc.get(DhDB.class).save(user);
	}

	@Test
	public void logsOutAndForgetsTheAccount() throws Exception {
		TipPerference tip = Ioc.get(TipPerference.class);
		// A non-zero count is committed first so that the later check for 0 proves logout reset
		// it, rather than reading an untouched default.
		tip.systemMsgCount = 4;
		tip.commit();
		// A one-element array is used because the anonymous listener can only capture an
		// effectively final local; the listener flips its only slot when the event reaches the UI
		// side.
		final boolean[] told = new boolean[1];
		Ioc.get(EventBus.class).registerListener("logout_out", "SettingsTest", new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				told[0] = true;
				return super.doInUI(event);
			}
		});
		SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
		// While signed in, the logout block must be shown; the second screen built after logout
		// expects it gone.
		assertEquals(View.VISIBLE, activity.logoutlayoutV.getVisibility());
		activity.logoutV.performClick();
		// Logout asks first: the click only opens a dialog, and the work runs once its confirm
		// button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		// The assertions after this read state that logout changes after the dialog closes, so
		// pending work is settled first.
		settle();
		assertTrue(activity.isFinishing());
		assertNull(Ioc.get(UserPerference.class).token);
		assertEquals(0, Ioc.get(TipPerference.class).systemMsgCount);
		assertNull(Ioc.get(DhDB.class).queryFrist(MagUser.class, "userid=?", "5"));
		assertTrue(told[0]);
		// logged out, the screen offers no logout
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertEquals(View.GONE, again.logoutlayoutV.getVisibility());
	}

	@Test
	public void clearsTheCacheAndOpensItsLinks() throws Exception {
		// The about link already has a query string, so the screen must append its own parameters
		// to it rather than start a new query.
		config("{'about_url':'http://forum.example/about?a=1'}");
		SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
		activity.cachelayoutV.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		// Clearing the cache ends with a toast at some later point, so the test waits for one
		// before reading it and the size text.
		Server.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("清除成功", toast());
		assertEquals("0M", ((TextView) activity.findViewById(R.id.cachetext)).getText().toString());

		activity.findViewById(R.id.about).performClick();
		String url = next(activity).getStringExtra("url");
		// The appended parameters follow the configured query as "?a=1&&clienttype=android…", and
		// the version name comes last.
		assertTrue(url, url.startsWith("http://forum.example/about?a=1&&clienttype=android"));
		assertTrue(url, url.endsWith("&versionName=4.6.2.1"));
		activity.findViewById(R.id.msgnotice).performClick();
		assertEquals(MsgNoticActivity.class.getName(), next(activity).getComponent().getClassName());
	}
}
