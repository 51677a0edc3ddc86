/*
 * Covers the account screens: login by name and password, a refused login, empty fields,
 * third-party login that cannot finish, phone registration with a code, naming the account,
 * choosing topics after registration, and resetting the password by phone. Each test queues
 * replies, fills fields with type, clicks and waits for the activity to finish. It then checks the
 * logged request line with sent, along with stored preferences, toasts and the next started
 * activity. An empty app config is set before each test.
 */
package net.duohuo.magapp.activity.login;

import static net.duohuo.magapp.MagTests.config;
import static net.duohuo.magapp.MagTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.db.MagUser;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
	@Rule
	public Server server = new Server();

	@Before
	public void loadedConfig() {
		config("{}");
	}

	/**
	 * Passes when the log contains the request text. The whole log is the failure message, so a
	 * mismatch shows what was actually sent.
	 */
	void sent(String request) throws Exception {
		assertTrue(server.log(), server.log().contains(request));
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void logsInWithNameAndPasswordAndKeepsTheAccount() throws Exception {
		server.reply("pro_user_login", "{'success':true,'id':'8','name':'tom','token':'tk8','needfollow':false}");
		// A one-element array lets the anonymous callback record the call.
		final boolean[] called = new boolean[1];
		// The callback is put on the static field before the activity is built.
		LoginActivity.loginCall = new LoginActivity.LoginCallBack() {
			public void onLoginSuccess() {
				called[0] = true;
			}

			public void onLoginFail() {
			}
		};
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.name, "tom");
		type(activity, R.id.pswd, "secret");
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> activity.isFinishing());

		// Logged requests list the common clienttype, build and network parameters first, then
		// those of the call, here with an empty token.
		sent("POST /pro_user_login {clienttype=android, build=9.3.2.0, network=3g, name=tom, pswd=secret, token=}");
		UserPerference perference = Ioc.get(UserPerference.class);
		assertEquals("tk8", perference.token);
		assertEquals("8", perference.uid);
		// The account is stored with its password as a MagUser row, found by userid 8.
		MagUser user = Ioc.get(DhDB.class).queryFrist(MagUser.class, "userid=?", "8");
		assertEquals("secret", user.pswd);
		assertTrue(called[0]);
		// With needfollow false, no further screen starts.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// the login screen offers the account next time
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("tom", ((TextView) again.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void aRefusedLoginSaysWhyAndANewUserIsSentToTopics() throws Exception {
		server.reply("pro_user_login", "{'success':false,'msg':'密码错误'}");
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.name, "tom");
		type(activity, R.id.pswd, "bad");
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("密码错误", toast());
		// A refusal finishes nothing and stores no token.
		assertFalse(activity.isFinishing());
		assertEquals(null, Ioc.get(UserPerference.class).token);

		// With needfollow true, a successful login moves on to RegisterCompleteActivity.
		server.reply("pro_user_login", "{'success':true,'id':'8','name':'tom','token':'tk8','needfollow':true}");
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> activity.isFinishing());
		assertEquals(RegisterCompleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyNameOrPasswordIsNotSent() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入用户名", toast());
		type(activity, R.id.name, "tom");
		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入密码", toast());
		// An empty log means neither click sent a request.
		assertEquals("", server.log());
	}

	@Test
	public void aThirdPartyLoginThatIsNotDoneLeavesTheScreenOpen() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.qqlogin).performClick();
		// The qqlogin button toasts 授权错误 and leaves its progress dialog hidden. weichailogin also
		// leaves it hidden, and nothing goes to the server.
		assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.progressdialog.isShowing());
		activity.findViewById(R.id.weichailogin).performClick();
		assertFalse(activity.progressdialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals("", server.log());
	}

	@Test
	public void registersByPhoneWithItsCode() throws Exception {
		server.reply("pro_index_mobilecode", "{'success':true}");
		server.reply("pro_index_mobilecodeactive", "{'success':true}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.regist).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterPhoneActivity.class.getName(), next.getComponent().getClassName());

		final RegisterPhoneActivity activity = Robolectric.buildActivity(RegisterPhoneActivity.class, next).setup().get();
		// deallayout is visible when the screen is opened from the login's regist button.
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.deallayout).getVisibility());
		type(activity, R.id.phone, "13800000001");
		activity.findViewById(R.id.getcode).performClick();
		Server.await(() -> "0".equals(activity.findViewById(R.id.getcode).getTag()));
		// The registration code request carries type=3 and limitsec=300; the reset flow below
		// checks its code with type=1.
		sent("GET /pro_index_mobilecode {clienttype=android, build=9.3.2.0, network=3g, phone=13800000001, type=3, limitsec=300}");

		type(activity, R.id.code, "4321");
		activity.findViewById(R.id.submit).performClick();
		Server.await(() -> activity.isFinishing());
		sent("POST /pro_index_mobilecodeactive {clienttype=android, build=9.3.2.0, network=3g, phone=13800000001, type=3, mobilecode=4321}");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		// The verified phone is passed on to RegisterActivity as an extra.
		assertEquals("13800000001", next.getStringExtra("phone"));
	}

	@Test
	public void aWrongCodeIsToldAndTheScreenStays() throws Exception {
		server.reply("pro_index_mobilecodeactive", "{'success':false,'msg':'验证码错误'}");
		RegisterPhoneActivity activity = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		type(activity, R.id.code, "1");
		activity.findViewById(R.id.submit).performClick();
		Server.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("验证码错误", toast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void registersANameAndPasswordForThePhone() throws Exception {
		server.reply("pro_user_regist", "{'success':true}");
		final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
				new Intent().putExtra("phone", "13800000001")).setup().get();
		activity.findViewById(R.id.regist).performClick();
		assertEquals("请输入用户名", toast());
		type(activity, R.id.name, "tom");
		type(activity, R.id.pswd, "secret");
		activity.findViewById(R.id.regist).performClick();
		Server.await(() -> activity.isFinishing());
		// The phone from the intent goes up with the name and password. The expected text has no
		// closing brace, so any parameters after phone still match.
		sent("POST /pro_user_regist {clienttype=android, build=9.3.2.0, network=3g, name=tom, pswd=secret, phone=13800000001");
		assertEquals("恭喜你，注册成功!", toast());
		// the login screen shows them next time
		assertEquals("tom", Ioc.get(UserPerference.class).nickname);
	}

	@Test
	public void completesRegistrationWithTheChosenTopics() throws Exception {
		// Four topics show as two adapter rows, two topics to a row; the second topic, b, is child
		// 3 of row 0.
		server.reply("pro_group_recommendcat", "{'success':true,'list':[{'id':'1','name':'a'},{'id':'2','name':'b'},{'id':'3','name':'c'},{'id':'4','name':'d'}]}");
		server.reply("pro_group_batchjoingroupcat", "{'success':true}");
		final RegisterCompleteActivity activity = Robolectric.buildActivity(RegisterCompleteActivity.class).setup().get();
		final android.widget.ListView list = activity.findViewById(R.id.listview);
		Server.await(() -> activity.adapter.getCount() == 2);
		// all are chosen at first; a tap on the second topic leaves it out
		android.view.ViewGroup row = (android.view.ViewGroup) activity.adapter.getView(0, null, list);
		assertEquals("b", ((TextView) row.getChildAt(3).findViewById(R.id.text)).getText().toString());
		row.getChildAt(3).performClick();
		activity.findViewById(R.id.complete).performClick();
		Server.await(() -> activity.isFinishing());
		// catid lists the chosen ids in order, joined by commas, with 2 left out.
		sent("POST /pro_group_batchjoingroupcat {clienttype=android, build=9.3.2.0, network=3g, catid=1,3,4}");
	}

	@Test
	public void resetsThePasswordByPhone() throws Exception {
		server.reply("pro_index_mobilecodeactive", "{'success':true}");
		server.reply("pro_user_changeMobilePassword", "{'success':true}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		// The forget button leads to UserPhoneEditActivity, whose checked phone and code are
		// carried on to ResetPswdActivity.
		final net.duohuo.magapp.activity.user.UserPhoneEditActivity edit = Robolectric
				.buildActivity(net.duohuo.magapp.activity.user.UserPhoneEditActivity.class, next).setup().get();
		type(edit, R.id.phone, "13800000001");
		type(edit, R.id.code, "4321");
		edit.findViewById(R.id.submit).performClick();
		Server.await(() -> edit.isFinishing());
		// The reset code check uses type=1, against type=3 for registration.
		sent("POST /pro_index_mobilecodeactive {clienttype=android, build=9.3.2.0, network=3g, phone=13800000001, mobilecode=4321, type=1}");

		final ResetPswdActivity reset = Robolectric.buildActivity(ResetPswdActivity.class,
				shadowOf(edit).getNextStartedActivity()).setup().get();
		// This first submit is made with an empty password.
		reset.findViewById(R.id.submit).performClick();
		type(reset, R.id.pswd, "new");
		reset.findViewById(R.id.submit).performClick();
		Server.await(() -> reset.isFinishing());
		sent("POST /pro_user_changeMobilePassword {clienttype=android, build=9.3.2.0, network=3g, pswd=new, phone=13800000001, code=4321}");
		// the empty password was not sent
		assertEquals(1, server.log().split("changeMobilePassword").length - 1);
	}
}
