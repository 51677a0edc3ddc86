/*
 * Tests the settings screen with a signed-in user. openSignedIn stores user id 5 and a name before
 * the activity is built, so the screen starts in its signed-in form. tapAndConfirm clicks a row
 * and then one button of the dialog it opens; cache clearing and logout are both checked this way.
 * Other tests check which screen or URL each row opens, and that a screen built after logout hides
 * the account rows.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.activity.TextSizeShowActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Rule
	public Server server = new Server();

	SettingActivity activity;

	@Before
	public void openSignedIn() {
		Debounce.reset();
		// Ioc is set up with the test application before any Ioc.get, because the preference has
		// to be filled in before the activity reads it during setup.
		Ioc.init(RuntimeEnvironment.getApplication());
		UserPreference preference = Ioc.get(UserPreference.class);
		preference.setUserId(5);
		preference.setName("小明");
		// commit stores the id and name, so the activity built next sees a signed-in user.
		preference.commit();
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	void tapAndConfirm(int id, int button) {
		Debounce.reset();
		activity.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs whatever the dialog button posted to the main thread before
		// the assertions look at the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clearsTheCacheOnlyWhenConfirmed() throws Exception {
		// One flag in the red_packet_ticket preferences marks data that clearing the cache must
		// erase, and only after the positive button.
		SharedPreferences tickets = RuntimeEnvironment.getApplication().getSharedPreferences("red_packet_ticket", 0);
		tickets.edit().putBoolean("msg1", true).commit();
		// The negative button cancels the clearing, so the flag is still there.
		tapAndConfirm(R.id.clear_cache, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(tickets.contains("msg1"));

		tapAndConfirm(R.id.clear_cache, DialogInterface.BUTTON_POSITIVE);
		Server.await(() -> "清除成功!".equals(ShadowToast.getTextOfLatestToast()));
		// After clearing, the size label reads 0.0M.
		assertEquals("0.0M", ((TextView) activity.findViewById(R.id.cache_size)).getText().toString());
		assertFalse(tickets.contains("msg1"));
	}

	@Test
	public void logsOutOnTheDeviceAndOnTheServer() throws Exception {
		server.reply("mag/user/v1/User/logout", "{'success':true}");
		tapAndConfirm(R.id.logout, DialogInterface.BUTTON_POSITIVE);
		// Logout finishes the screen and sets the user id to 0 right away; only the server request
		// is waited for.
		assertTrue(activity.isFinishing());
		assertEquals(0, Ioc.get(UserPreference.class).getUserId());
		Server.await(() -> server.log().contains("POST /mag/user/v1/User/logout"));
	}

	@Test
	public void theRowsOpenTheirScreens() {
		// Each row pairs a view id with the activity its click must start, and the class name in
		// the started intent's component is compared with it.
		Object[][] rows = {
				{R.id.browse_records, BrowseRecordsActivity.class},
				{R.id.setting_font, TextSizeShowActivity.class},
				{R.id.avatar_layout, AccountManageActivity.class},
				{R.id.privacy_settinglayout, PrivacySettingActivity.class},
				{R.id.account_securitylayout, AccountSecurityActivity.class},
				{R.id.info_alertlayout, InfoNotificationActivity.class}};
		for (Object[] row : rows) {
			Debounce.reset();
			activity.findViewById((Integer) row[0]).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(((Class) row[1]).getName(), next.getComponent().getClassName());
		}
		// The user privacy row opens a URL rather than a class, so the intent's data string is
		// compared with API.User.privacy.
		Debounce.reset();
		activity.findViewById(R.id.user_privacy_layout).performClick();
		assertEquals(API.User.privacy, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void signedOutTheAccountRowsAreHidden() {
		// A second activity is built after logging out through UserApi, so it shows the signed-out
		// layout; the first one, built while signed in, still shows logout.
		new net.duohuo.magappx.main.login.UserApi(activity).logout();
		SettingActivity signedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int id : new int[] {R.id.login_layout, R.id.logout, R.id.chat_record_item, R.id.clean_exit}) {
			assertEquals(View.GONE, signedOut.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.logout).getVisibility());
	}
}
