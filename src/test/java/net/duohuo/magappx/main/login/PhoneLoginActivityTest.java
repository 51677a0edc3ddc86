/*
 * Exercises phone login. A number is required. Submitting it posts registerPhoneCode and opens
 * ValidatePhoneCodeActivity for a result. The code returned from that screen is sent with
 * phoneLogin, after which the user id is stored and only the login screen finishes. The other
 * tests seed the SiteConfig preferences. A country list shows a region and a picker whose choice
 * sets country_code. Global coding switched on with no list still sends the code, with an empty
 * country_code. Results of started screens are fed back by hand with receiveResult, because each
 * activity is built on its own.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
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
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void sendsACodeAndLogsInWithTheCodeTyped() throws Exception {
		server.reply("mag/user/v1/user/registerPhoneCode", "{'success':true}");
		server.reply("mag/user/v1/User/phoneLogin", "{'success':true,'data':{'user_id':9,'name':'小红','phone':'13900000000'}}");
		// Built first so the end of the test can show that finishing the login screen leaves other
		// activities open.
		Activity root = Robolectric.buildActivity(Activity.class).setup().get();
		final PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();

		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.phone)).setText("13900000000");
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		// The log is checked only once the code screen has been started for a result.
		Server.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		assertTrue(server.log().contains("POST /mag/user/v1/user/registerPhoneCode {country_code=, phone=13900000000}"));

		// the code screen takes the code of the message and hands it back
		Intent codeScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Confirms the started screen by class name before building it.
		assertEquals(ValidatePhoneCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
		// Built from that very intent, so it sees whatever extras the login screen put in it.
		ValidatePhoneCodeActivity validate = Robolectric.buildActivity(ValidatePhoneCodeActivity.class, codeScreen).setup().get();
		((EditText) validate.findViewById(R.id.code)).setText("5678");
		validate.findViewById(R.id.login).performClick();
		// The code screen sets RESULT_OK before its result intent is forwarded.
		assertEquals(Activity.RESULT_OK, shadowOf(validate).getResultCode());
		// receiveResult passes the code screen's result intent back to the login screen with the
		// original request intent, and that is what leads to the phoneLogin request awaited next.
		shadowOf(activity).receiveResult(codeScreen, Activity.RESULT_OK, shadowOf(validate).getResultIntent());

		Server.await(() -> activity.isFinishing());
		assertTrue(server.log().contains("POST /mag/user/v1/User/phoneLogin {phone=13900000000, code=5678}"));
		assertEquals(9, Ioc.get(UserPreference.class).getUserId());
		// the app's root stays open
		assertFalse(root.isFinishing());
	}

	@Test
	public void aSiteOfSeveralCountriesSendsTheCodeOfTheOnePicked() throws Exception {
		server.reply("mag/user/v1/user/registerPhoneCode", "{'success':true}");
		// The quotes are turned into double quotes so the stored list is strict JSON. 86 is entry
		// 0 and 852 is entry 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("SiteConfig", 0).edit()
				.putString("countryCode", "[{'country':'中国','code':'86'},{'country':'中国香港','code':'852'}]".replace('\'', '"')).commit();
		final PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		// With a country list present, the region label starts at the first entry's code.
		assertEquals("86", ((TextView) activity.findViewById(R.id.region)).getText().toString());
		activity.findViewById(R.id.layout).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		CountryChoiceActivity choice = Robolectric.buildActivity(CountryChoiceActivity.class, picker).setup().get();
		ListView countries = (ListView) choice.findViewById(R.id.listview);
		// Position 1 is the 852 entry. performItemClick with a null view calls the list's item
		// listener directly.
		countries.performItemClick(null, 1, 1);
		// The picker's own result code and intent are forwarded, so what the choice screen
		// returned decides both the country name and the code sent.
		shadowOf(activity).receiveResult(picker, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertEquals("中国香港", ((TextView) activity.findViewById(R.id.country)).getText().toString());

		((EditText) activity.findViewById(R.id.phone)).setText("61234567");
		Debounce.reset();
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> server.log().contains("registerPhoneCode"));
		assertTrue(server.log().contains("POST /mag/user/v1/user/registerPhoneCode {country_code=852, phone=61234567}"));
	}

	@Test
	public void aSiteWithGlobalCodingButNoCountryListOpensAndSendsTheCode() throws Exception {
		server.reply("mag/user/v1/user/registerPhoneCode", "{'success':true}");
		// Global coding is switched on with no countryCode list, and the screen must still open
		// and send an empty country_code.
		RuntimeEnvironment.getApplication().getSharedPreferences("SiteConfig", 0).edit().putInt("global_coding_open_status", 1).commit();
		PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone)).setText("13900000000");
		// No Debounce.reset is needed here, because @Before already ran it and this is the test's
		// first click.
		activity.findViewById(R.id.login).performClick();
		Server.await(() -> server.log().contains("registerPhoneCode"));
		assertTrue(server.log().contains("POST /mag/user/v1/user/registerPhoneCode {country_code=, phone=13900000000}"));
	}
}
