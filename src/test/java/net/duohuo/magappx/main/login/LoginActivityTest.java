/*
 * Runs the login screen as UserApi.afterLogin launches it. A refused login shows the server's msg
 * and keeps the screen. A successful one finishes the screen, runs the waiting callback and stores
 * the returned user id in UserPreference.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aRefusalSaysWhyAndALoginRunsWhatWaitedForIt() throws Exception {
		server.reply("mag/user/v1/user/login", "{'success':false,'msg':'密码错误'}");
		Activity caller = Robolectric.setupActivity(Activity.class);
		// A one-element array lets the anonymous callback set a flag that the await lambda can
		// read.
		final boolean[] done = {false};
		UserApi.afterLogin(caller, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				done[0] = true;
			}
		});
		// The login screen is built from the intent the caller actually started, so whatever
		// afterLogin put in that intent reaches LoginActivity.
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		((EditText) activity.findViewById(R.id.name)).setText("xiaoming");
		((EditText) activity.findViewById(R.id.password)).setText("pw");
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		// Replacing the reply on the same path makes the second attempt succeed. Its user_id 7 is
		// the value checked in UserPreference at the end.
		server.reply("mag/user/v1/user/login", "{'success':true,'data':{'user_id':7,'name':'小明'}}");
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> done[0] && activity.isFinishing());
		assertTrue(server.log().contains("POST /mag/user/v1/user/login {account=xiaoming, password=pw}"));
		assertEquals(7, Ioc.get(UserPreference.class).getUserId());
	}
}
