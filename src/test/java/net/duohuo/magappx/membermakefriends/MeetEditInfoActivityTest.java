/*
 * Loads the profile from meetInfo and shows about_me and height, with "cm" added to the height.
 * Tapping about me opens FriendAboutMeActivity with type "2" and the current text. The edited text
 * that comes back is shown and saved alone through saveMeetInfo. The nested privacy object is
 * passed to FriendPrivacySettingActivity as the "info" JSON, and tapping height opens a
 * WheelViewPopwindow.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.popuview.WheelViewPopwindow;

@RunWith(RobolectricTestRunner.class)
public class MeetEditInfoActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void anAboutMeComesBackFromItsEditorAndIsSaved() throws Exception {
		server.reply("mag/meet/v1/Meet/meetInfo", "{'success':true,'data':{'nickname':'小明','about_me':'爱跑步','height':'172','privacy':{'is_have_privacy_set':'1','is_meet_hide':'-1'}}}");
		server.reply("mag/meet/v1/Meet/saveMeetInfo", "{'success':true}");
		MeetEditInfoActivity activity = Robolectric.setupActivity(MeetEditInfoActivity.class);
		TextView aboutMe = activity.findViewById(R.id.about_me_value);
		// meetInfo answers asynchronously, so the test waits for the about_me text to appear.
		Server.await(() -> "爱跑步".equals(aboutMe.getText().toString()));
		// The raw height 172 is shown as "172cm".
		assertEquals("172cm", ((TextView) activity.findViewById(R.id.height_value)).getText().toString());

		activity.findViewById(R.id.about_me_box).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(FriendAboutMeActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("2", edit.getStringExtra("type"));
		assertEquals("爱跑步", edit.getStringExtra("text"));
		// receiveResult feeds the edited text back as a RESULT_OK answer to the editor intent, so
		// the activity handles it as the editor's own result.
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data", "爱跑步，也爱读书"));
		Server.await(() -> "爱跑步，也爱读书".equals(aboutMe.getText().toString()));
		// Only the changed field is posted, not the whole profile.
		assertTrue(server.log().contains("POST /mag/meet/v1/Meet/saveMeetInfo {about_me=爱跑步，也爱读书}"));

		Debounce.reset();
		activity.findViewById(R.id.privacy_setting_box).performClick();
		Intent privacy = shadowOf(activity).getNextStartedActivity();
		assertEquals(FriendPrivacySettingActivity.class.getName(), privacy.getComponent().getClassName());
		// The privacy object nested in the meetInfo reply becomes the info extra, with
		// is_have_privacy_set still "1".
		assertEquals("1", JSON.parseObject(privacy.getStringExtra("info")).getString("is_have_privacy_set"));

		Debounce.reset();
		activity.findViewById(R.id.height_box).performClick();
		// The height picker opens as a popup window, not as another activity.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof WheelViewPopwindow);
	}
}
