/*
 * Robolectric tests for the privacy screen. Each test builds the activity with a new Server rule,
 * taps rows through tap, and checks both the requests in the server log and what UserPreference
 * keeps. In the first test every request succeeds, and the chat switch, the fans_see visibility
 * and the month role are all stored. In the second test the chat and role requests are refused, so
 * the chat switch springs back on and the role stays at 0.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
	/**
	 * The rule gives each test its own canned replies, keyed by request path, and a log string of
	 * the requests sent as method, path and parameters.
	 */
	@Rule
	public Server server = new Server();

	PrivacySettingActivity activity;

	@Before
	public void open() {
		Debounce.reset();
		activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
	}

	/**
	 * Debounce is reset before every click because each test taps several views in a row, and a
	 * click that is not reset may not count.
	 */
	void tap(int id) {
		Debounce.reset();
		activity.findViewById(id).performClick();
	}

	@Test
	public void savesTheChoicesTheServerTakes() throws Exception {
		server.reply("mag/user/v1/user/privacyChatSetting", "{'success':true}");
		server.reply("mag/user/v1/User/setHomeVisible", "{'success':true}");
		server.reply("mag/user/v1/User/activityRoleSetting", "{'success':true}");
		final UserPreference preference = Ioc.get(UserPreference.class);
		tap(R.id.chat_apply);
		tap(R.id.fans_see_layout);
		tap(R.id.monthLayout);
		// The three requests finish asynchronously, so the test waits until privacy is 3, role is
		// 2 and the chat request is logged before it asserts anything.
		Server.await(() -> preference.getPrivacy() == 3 && preference.getRole() == 2 && server.log().contains("privacyChatSetting"));
		assertFalse(preference.isChat());
		// Turning chat off goes out as a GET with type -1, while the visibility and role settings
		// go out as POSTs.
		assertTrue(server.log().contains("GET /mag/user/v1/user/privacyChatSetting {type=-1}"));
		assertTrue(server.log().contains("POST /mag/user/v1/User/setHomeVisible {type=3}"));
		assertTrue(server.log().contains("POST /mag/user/v1/User/activityRoleSetting {type=2}"));
		// Only the chosen visibility row shows its icon; all_see_icon is INVISIBLE, not GONE, so
		// it keeps its space.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fans_see_icon).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.all_see_icon).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.monthIcon).getVisibility());
	}

	@Test
	public void aRefusedChatSettingTurnsChatsBackOnAndARefusedRoleIsNotKept() throws Exception {
		server.reply("mag/user/v1/user/privacyChatSetting", "{'success':false}");
		server.reply("mag/user/v1/User/activityRoleSetting", "{'success':false}");
		final UserPreference preference = Ioc.get(UserPreference.class);
		final ToggleButton chat = (ToggleButton) activity.findViewById(R.id.chat_apply);
		tap(R.id.chat_apply);
		// The switch flips as soon as it is tapped, before any reply arrives.
		assertFalse(chat.isChecked());
		tap(R.id.yearLayout);
		// A refused reply flips the switch back on, so the wait is for it to be checked again and
		// for the role request to be logged.
		Server.await(() -> chat.isChecked() && server.log().contains("activityRoleSetting"));
		assertTrue(preference.isChat());
		// The refused year choice leaves the role at its default of 0.
		assertEquals(0, preference.getRole());
	}
}
