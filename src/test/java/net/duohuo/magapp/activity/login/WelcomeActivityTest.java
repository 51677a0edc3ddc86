/*
 * Runs WelcomeActivity under Robolectric against the canned replies of the Server rule, following
 * each branch after the config request. A good reply saves the tip counts and fetches the welcome
 * picture before the tabs open. A missing reply falls back to the stored AppConfig. A reply
 * without a welcome picture opens the tabs straight away. A version mismatch opens the guide, and
 * having neither a reply nor a cache leaves an error dialog on screen. Setting helpveison to "86"
 * before launch keeps the guide out of the other tests, since the guide test shows that value is
 * written back once the guide opens.
 */
package net.duohuo.magapp.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.TipPerference;
import net.duohuo.magapp.perference.UserPerference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void loadsConfigThenOpensTheTabs() throws Exception {
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.helpveison = "86";
		perference.commit();
		// The reply carries two counters and a single welcome picture with a time of 1, which the
		// next steps check in turn.
		server.reply("pro_index_config", "{'success':true,'notifycount':2,'msgcont':3,'welcome_first':[{'picurl':'http://pic.example/ad.jpg','time':1}]}");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The counts are read from a freshly loaded TipPerference, so the assertion proves they
		// were committed to storage and not only set in memory.
		Server.await(() -> savedTips().noticeMsgCount == 2);
		assertEquals(3, savedTips().systemMsgCount);
		// Waits until the picture named in welcome_first has been requested, which happens before
		// the timed start of the next screen.
		Server.await(() -> server.log().contains("GET /ad.jpg"));
		// Advancing the main looper two seconds lets the delayed start, paced by the picture's
		// time, run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(IndexTabActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void theCachedConfigStandsInWhenTheServerFails() throws Exception {
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.helpveison = "86";
		perference.commit();
		AppConfig config = Ioc.get(AppConfig.class);
		// No reply is registered here, so this stored config is the only source; replace turns
		// every single quote into a double quote so the stored text is plain JSON.
		config.config = "{'welcome_first':[{'picurl':'','time':1}]}".replace('\'', '"');
		config.commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The request must still be sent before the fallback is used, so the test waits for it in
		// the log.
		Server.await(() -> server.log().contains("pro_index_config"));
		// Each poll advances the main looper half a second, since the fallback start is posted
		// with a delay and would never run on an idle clock.
		Server.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return welcome.isFinishing();
		});
		assertEquals(IndexTabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// The cached config counts as a successful start, so no error dialog is expected.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aConfigWithoutAWelcomePictureOpensTheTabsAtOnce() throws Exception {
		UserPerference perference = Ioc.get(UserPerference.class);
		perference.helpveison = "86";
		perference.commit();
		// No welcome_first entry, so there is no picture to wait on.
		server.reply("pro_index_config", "{'success':true}");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Server.await(() -> welcome.isFinishing());
		assertEquals(IndexTabActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewVersionOpensTheGuide() throws Exception {
		// helpveison is left unset, so the stored version differs from "86" and the guide takes
		// over.
		server.reply("pro_index_config", "{'success':true}");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Server.await(() -> welcome.isFinishing());
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// The guide is started with isback set to true.
		assertTrue(next.getBooleanExtra("isback", false));
		assertEquals("86", Ioc.get(UserPerference.class).helpveison);
	}

	@Test
	public void noConfigAndNoneCachedShowsTheErrorDialog() throws Exception {
		// Neither a reply nor a cached config exists.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Server.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's message is found anywhere in its view tree through texts.
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("网络异常初始化失败,请稍后再试~"));
		// The start stalls at the dialog, so no screen is started.
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	/**
	 * Builds a new TipPerference and loads it, so callers see stored values rather than the shared
	 * instance's fields.
	 */
	static TipPerference savedTips() {
		TipPerference saved = new TipPerference();
		saved.load();
		return saved;
	}

	/**
	 * Walks the view tree depth first, returning a TextView's text as is, and adding each child's
	 * result plus a newline for a ViewGroup. Any other view gives an empty string; for example, a
	 * group holding TextViews "a" and "b" gives "a\nb\n".
	 */
	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				all.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
			}
		}
		return all.toString();
	}
}
