/*
 * Checks the privacy settings screen, which opens from a JSON "info" extra holding the member's
 * flags and the text of an upgrade offer. The first test taps one row while the server refuses the
 * save with code 10002. It checks that all five flags are posted, that the offer popup shows its
 * title, and that finishing hands the toggled flags back as a "data" result. The second test opens
 * without a privacy set and checks that a tap leaves the toggle off, shows the offer and sends no
 * save.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class FriendPrivacySettingActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Resetting before each test keeps a tap from an earlier test from counting against the
		// first tap here.
		Debounce.reset();
	}

	FriendPrivacySettingActivity open(String info) {
		// Single quotes become double quotes so the JSON can sit in Java strings without escapes,
		// e.g. {'a':'1'} turns into {"a":"1"}; setup() carries the activity through create, start
		// and resume before it is returned.
		return Robolectric.buildActivity(FriendPrivacySettingActivity.class, new Intent().putExtra("info", info.replace('\'', '"'))).setup().get();
	}

	@Test
	public void aMembersToggleIsSavedWithAllFlagsAndHandedBack() throws Exception {
		// the server took the member's rights away: it refuses with code 10002, and the offer shows
		server.reply("mag/meet/v1/Meet/savePrivacySet", "{'success':false,'code':'10002'}");
		FriendPrivacySettingActivity activity = open("{'is_have_privacy_set':'1','is_hide_online_time':'-1','is_hide_distance':'-1','is_meet_hide':'1','is_list_hide':'-1',"
				+ "'is_hide_dynamic':'-1','privacy_set_tips':{'is_jump_url':'0','title':'会员已到期'}}");
		// The info gave is_hide_dynamic as -1, and the assertion shows that value arriving as a
		// checked toggle.
		assertTrue(((ToggleButton) activity.findViewById(R.id.is_hide_dynamic)).isChecked());
		// Tapping the distance row turns is_hide_distance from -1 to 1, as the expected POST
		// shows, while the other four flags keep the values from info.
		activity.findViewById(R.id.distance).performClick();
		// the flags the member had saved are sent as they came
		Server.await(() -> server.log().contains("POST /mag/meet/v1/Meet/savePrivacySet {is_hide_online_time=-1, is_hide_distance=1, is_hide_dynamic=-1, is_meet_hide=1, is_list_hide=-1}"));
		// The save reply is handled asynchronously, so the test polls until a popup window has
		// been recorded before reading its title.
		Server.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("会员已到期", ((TextView) offer.getContentView().findViewById(R.id.title)).getText().toString());

		// Finishing sets the result intent, and it carries is_hide_distance as 1 even though the
		// server refused the save.
		activity.finish();
		JSONObject data = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("data"));
		assertEquals("1", data.getString("is_hide_distance"));
		assertEquals("1", data.getString("is_meet_hide"));
	}

	@Test
	public void withoutMembershipAToggleStaysOffAndTheOfferShows() throws Exception {
		// Here is_have_privacy_set is 0 and no flags are given, only the offer text and a
		// buy_member_url.
		FriendPrivacySettingActivity activity = open("{'is_have_privacy_set':'0','buy_member_url':'magapp://vip','privacy_set_tips':{'is_jump_url':'0','title':'开通会员'}}");
		ToggleButton meetHide = activity.findViewById(R.id.is_meet_hide);
		meetHide.performClick();
		// The click does not leave the toggle on.
		assertFalse(meetHide.isChecked());
		PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("开通会员", ((TextView) offer.getContentView().findViewById(R.id.title)).getText().toString());
		assertEquals("知道了", ((TextView) offer.getContentView().findViewById(R.id.text)).getText().toString());
		// No save request is made at all in this case.
		assertFalse(server.log().contains("savePrivacySet"));
	}
}
