/*
 * Checks the picture captcha popup. Its next button becomes clickable only once a code is typed. A
 * code the server rejects shows the error and keeps the window open. An accepted code fires
 * pic_captcha_success on the EventBus, shows a toast and closes the window. The same code is
 * posted twice, with the two replies set under the same address one after the other.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class PicCaptchaWindowTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aTypedCodeIsCheckedAndARightOneIsAnnounced() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		final List<String> events = new ArrayList<>();
		// Registered before the window is built, so the success event is seen. The listener
		// records each event name it gets.
		Ioc.get(EventBus.class).registerListener("pic_captcha_success", "test", new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				events.add(event.getName());
				return false;
			}
		});
		final PicCaptchaWindow window = new PicCaptchaWindow(activity);
		window.show();
		View content = window.getContentView();
		TextView next = (TextView) content.findViewById(R.id.next);
		assertFalse(next.isClickable());

		((TextView) content.findViewById(R.id.edit)).setText("x7k2");
		assertTrue(next.isClickable());

		server.reply("mag/user/v1/User/verifyPicSecurityCode", "{'success':false}");
		next.performClick();
		final View error = content.findViewById(R.id.error);
		Server.await(() -> error.getVisibility() == View.VISIBLE);
		assertTrue(window.isShowing());
		// The typed text goes out as the one parameter, security_code=x7k2.
		assertTrue(server.log().contains("POST /mag/user/v1/User/verifyPicSecurityCode {security_code=x7k2}"));
		// Pending main-looper work from the failed attempt is run before the second tap.
		ShadowLooper.idleMainLooper();

		server.reply("mag/user/v1/User/verifyPicSecurityCode", "{'success':true}");
		next.performClick();
		// The wait ends on the EventBus event. The toast and the closed window are checked after
		// it.
		Server.await(() -> !events.isEmpty());
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		assertFalse(window.isShowing());
	}
}
