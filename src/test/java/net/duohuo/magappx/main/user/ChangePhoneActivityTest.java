/*
 * Binds a new phone from ChangePhoneActivity opened with code 1004. The action label reads as
 * binding and a code request starts the countdown. An empty code is caught locally. A code that is
 * filled in posts bindPhone, shows a success toast, returns the phone in a RESULT_OK intent and
 * saves it in the UserPreference shared preferences.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void bindsTheNewPhoneWithItsCodeAndHandsItBack() throws Exception {
		server.reply("mag/user/v1/User/bindPhoneCode", "{'success':true}");
		server.reply("mag/user/v1/User/bindPhone", "{'success':true}");
		// opened for a login that needs a phone (code 1004), so the phone goes back to the caller
		final ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class, new Intent().putExtra("code", "1004")).setup().get();
		// The binding label is checked against the screen opened with the 1004 code.
		assertEquals("绑定", ((TextView) activity.findViewById(R.id.change_phone_text)).getText().toString());
		((EditText) activity.findViewById(R.id.phone)).setText("13600000000");
		activity.findViewById(R.id.code_get).performClick();
		final TextView codeGet = (TextView) activity.findViewById(R.id.code_get);
		// Awaiting the countdown label makes sure bindPhoneCode was sent before the log is read.
		Server.await(() -> codeGet.getText().toString().endsWith("s后重新获取"));
		assertTrue(server.log().contains("POST /mag/user/v1/User/bindPhoneCode {country_code=, phone=13600000000}"));

		// The earlier code_get tap would otherwise make this one count as a repeat.
		Debounce.reset();
		activity.findViewById(R.id.change_phone).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.code)).setText("1357");
		Debounce.reset();
		activity.findViewById(R.id.change_phone).performClick();
		Server.await(() -> activity.isFinishing());
		assertTrue(server.log().contains("POST /mag/user/v1/User/bindPhone {phone=13600000000, code=1357}"));
		assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The phone comes back two ways: in the result intent for the caller, and in the stored
		// preference checked next.
		assertEquals("13600000000", shadowOf(activity).getResultIntent().getStringExtra("phone"));
		assertEquals("13600000000", RuntimeEnvironment.getApplication().getSharedPreferences("UserPreference", 0).getString("phone", ""));
	}
}
