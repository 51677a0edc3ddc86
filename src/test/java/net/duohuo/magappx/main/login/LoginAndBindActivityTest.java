/*
 * Covers logging in from the bind screen opened with a QQ openid and token. A successful login is
 * followed by a bindQQ request carrying those two values, and then both this screen and the
 * earlier login screen finish. A login refused with code 1004 switches the form to phone binding.
 * Setup builds a LoginActivity first so that there is one to close. The login helper fills the
 * form and resets Debounce before each tap.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class LoginAndBindActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Kept so the first test can check that it finishes together with the bind screen.
	 */
	LoginActivity loginScreen;
	LoginAndBindActivity activity;

	@Before
	public void openWithAQQIdentity() {
		Debounce.reset();
		// the login screen before this one started the container, which tracks the screens from then on
		Ioc.init(RuntimeEnvironment.getApplication());
		loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// openid and accessToken are expected back in the bindQQ request as openid and
		// access_token.
		Intent intent = new Intent().putExtra("openid", "oq1").putExtra("accessToken", "tk1").putExtra("qqWx", "qq");
		activity = Robolectric.buildActivity(LoginAndBindActivity.class, intent).setup().get();
	}

	void login(String name, String password) {
		((EditText) activity.findViewById(R.id.name)).setText(name);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
	}

	@Test
	public void logsInThenBindsTheQQIdentityToTheAccount() throws Exception {
		server.reply("mag/user/v1/user/login", "{'success':true,'data':{'user_id':3,'name':'老王'}}");
		server.reply("mag/user/v1/user/bindQQ", "{'success':true}");
		// An empty name is rejected with a toast before any request.
		login("", "pw");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

		login("laowang", "pw");
		Server.await(() -> server.log().contains("bindQQ"));
		assertTrue(server.log().contains("POST /mag/user/v1/user/login {account=laowang, password=pw}"));
		assertTrue(server.log().contains("POST /mag/user/v1/user/bindQQ {openid=oq1, access_token=tk1}"));
		assertEquals(3, Ioc.get(UserPreference.class).getUserId());
		// Awaited because both screens finish only after the bind reply is handled.
		Server.await(() -> activity.isFinishing() && loginScreen.isFinishing());
	}

	@Test
	public void anAccountWithoutAPhoneTurnsTheFormToThePhone() throws Exception {
		server.reply("mag/user/v1/user/login", "{'success':false,'code':'1004'}");
		login("laowang", "pw");
		// The 1004 refusal carries no msg, so the toast checked next comes from the screen itself.
		Server.await(() -> activity.findViewById(R.id.phonelayout).getVisibility() == View.VISIBLE);
		assertEquals("当前用户不存在手机号请先绑定手机号", ShadowToast.getTextOfLatestToast());
		// The account and password block is hidden and the bind block is shown in its place.
		assertEquals(View.GONE, activity.findViewById(R.id.accout_pswd).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.login_bind).getVisibility());
	}
}
