/*
 * Covers registration. The phone and code arrive as intent extras. Empty fields are refused
 * locally without a request. A filled form posts nickname, password, sex, phone, code and type,
 * stores the returned user and finishes. The password is kept on the UserPreference object but
 * must not appear among the values written to the UserPreference shared preferences. A second test
 * seeds SiteConfig so that an invite code is required, which changes the field's hint and blocks
 * submission without one.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
public class RegisterActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void registersWithTheFormAndSignsTheNewUserIn() throws Exception {
		server.reply("mag/user/v1/User/register", "{'success':true,'data':{'user_id':7,'name':'小明','phone':'13800000000'}}");
		Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("code", "1234");
		final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

		activity.findViewById(R.id.register).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertEquals("", server.log());

		((EditText) activity.findViewById(R.id.name)).setText("小明");
		((EditText) activity.findViewById(R.id.password)).setText("secret");
		// Picking the woman button is expected to send sex=2.
		activity.findViewById(R.id.sex_woman).performClick();
		Debounce.reset();
		activity.findViewById(R.id.register).performClick();
		Server.await(() -> activity.isFinishing());
		// The first click sent nothing, so the whole log is this one request.
		String request = server.log();
		assertTrue(request.startsWith("POST /mag/user/v1/User/register {"));
		// Each parameter is checked on its own, so their order in the logged map does not matter,
		// and a failure names the absent one.
		for (String param : new String[] {"nickname=小明", "password=secret", "sex=2", "phone=13800000000", "code=1234", "type=register"}) {
			assertTrue(param, request.contains(param));
		}
		UserPreference preference = Ioc.get(UserPreference.class);
		assertEquals(7, preference.getUserId());
		assertEquals("secret", preference.pswd);
		// containsValue scans every stored value, so the plain password must not be saved under
		// any key.
		assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("UserPreference", 0).getAll().containsValue("secret"));
	}

	@Test
	public void aSiteThatRequiresAnInviteCodeAsksForIt() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("SiteConfig", 0).edit()
				.putString("open_invite_register", "1").putString("register_invite_code_required", "1").commit();
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText invite = (EditText) activity.findViewById(R.id.invite_code);
		assertEquals("请输入邀请码(必填)", invite.getHint().toString());
		((EditText) activity.findViewById(R.id.name)).setText("小明");
		// Only the name is filled in and the password is empty, yet the invite code toast is the
		// one shown. The invite check answers before the password check.
		activity.findViewById(R.id.register).performClick();
		assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
		assertEquals("", server.log());
	}
}
