/*
 * Tests binding a phone from PhoneBindActivity. Asking for a code posts phoneLoginCode and starts
 * the countdown on the get-code button. An empty code is caught locally. A code that is filled in
 * posts phoneLogin, stores the returned user id and finishes. A refused code keeps the screen
 * open, hides the loading icon again and stores no user.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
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
public class PhoneBindActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void asksForACodeThenBindsThePhoneWithIt() throws Exception {
		server.reply("mag/user/v1/user/phoneLoginCode", "{'success':true}");
		// phoneLoginCode is under lowercase user and phoneLogin under User, and the logged paths
		// must match that case.
		server.reply("mag/user/v1/User/phoneLogin", "{'success':true,'data':{'user_id':4,'phone':'13700000000'}}");
		final PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone)).setText("13700000000");
		activity.findViewById(R.id.code_get).performClick();
		final TextView codeGet = (TextView) activity.findViewById(R.id.code_get);
		// Awaiting the countdown label makes sure the code request has gone out before the log is
		// checked.
		Server.await(() -> codeGet.getText().toString().endsWith("s后重新获取"));
		// With no country list in the site config, country_code is sent empty.
		assertTrue(server.log().contains("POST /mag/user/v1/user/phoneLoginCode {country_code=, phone=13700000000}"));

		activity.findViewById(R.id.login).performClick();
		// The empty code is reported with a toast, before the code is typed below.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.code)).setText("2468");
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> activity.isFinishing());
		assertTrue(server.log().contains("POST /mag/user/v1/User/phoneLogin {phone=13700000000, code=2468}"));
		assertEquals(4, Ioc.get(UserPreference.class).getUserId());
	}

	@Test
	public void aRefusedCodeSaysWhyAndLetsTheUserTryAgain() throws Exception {
		// Only phoneLogin is answered, because this test skips the code request and types a code
		// directly.
		server.reply("mag/user/v1/User/phoneLogin", "{'success':false,'msg':'验证码错误'}");
		final PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone)).setText("13700000000");
		((EditText) activity.findViewById(R.id.code)).setText("0000");
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		// After the refusal the loading icon is back to GONE, so the form can be used again.
		assertEquals(View.GONE, activity.findViewById(R.id.login_icon).getVisibility());
		// A user id of 0 means nothing from the refused reply was stored.
		assertEquals(0, Ioc.get(UserPreference.class).getUserId());
	}
}
