/*
 * Checks adding a second account. An empty password is caught locally with a toast. A refused
 * server reply leaves the screen open once loading ends. A later success posts the account and
 * password and finishes with RESULT_OK. The canned reply on the same Server rule is replaced
 * between attempts, and Debounce is reset before each repeat click.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class AddAccountLoginActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void addsTheAccountAndReturnsToTheCaller() throws Exception {
		// This refusal is only reached by the second click, because the first click is stopped by
		// the empty password before any request is made.
		server.reply("mag/user/v1/User/addChildrenAccount", "{'success':false,'msg':'密码错误'}");
		final AddAccountLoginActivity activity = Robolectric.buildActivity(AddAccountLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.name)).setText("second");

		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.password)).setText("pw2");
		// Reset between clicks so that this tap is not swallowed as a repeat of the previous one.
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> server.log().contains("addChildrenAccount {"));
		// Waiting for the loading icon to stop means the refusal has been handled in full before
		// isFinishing is checked. A reply still pending could otherwise finish the activity after
		// the assertion.
		Server.await(() -> !activity.loadingIcon.isLoading());
		assertTrue(!activity.isFinishing());

		// a refused login can be tried again
		server.reply("mag/user/v1/User/addChildrenAccount", "{'success':true}");
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> activity.isFinishing());
		assertTrue(server.log().contains("POST /mag/user/v1/User/addChildrenAccount {account=second, password=pw2}"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
