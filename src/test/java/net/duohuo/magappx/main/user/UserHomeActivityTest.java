/*
 * Opens another user's home page the way the app does: UrlSchemeProxy builds the intent from a
 * plain caller activity, and UserHomeActivity is started with that captured intent. With signed-in
 * id 7 and viewed id 5, the page hides its edit row, follows the user through userAttention, and
 * starts a chat that carries the viewed user's id and name.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.LetterChatActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheUserWhomOneFollowsAndChatsWith() throws Exception {
		server.reply("mag/user/v1/User/userHome", "{'success':true,'data':{'user_id':5,'name':'小红','is_follow':0}}");
		server.reply("mag/user/v1/User/userAttention", "{'success':true,'msg':'关注成功'}");
		// The signed-in id 7 is not the viewed id 5, and in that case edit_layout is expected to
		// be GONE.
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		Activity caller = Robolectric.setupActivity(Activity.class);
		UrlSchemeProxy.userHome(caller).userId(5).go();
		// The intent captured from the caller carries userId 5 into the activity.
		final UserHomeActivity activity = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.edit_layout).getVisibility());
		final TextView attention = activity.findViewById(R.id.attention_text);
		// is_follow 0 in the reply makes the button read 关注Ta; the wait covers the asynchronous
		// page load.
		Server.await(() -> "关注Ta".equals(attention.getText().toString()));
		assertEquals("小红", ((TextView) activity.findViewById(R.id.content_frame).findViewById(R.id.name)).getText().toString());

		// A successful follow changes the label to 取消关注 and posts user_id 5.
		activity.findViewById(R.id.attention).performClick();
		Server.await(() -> "取消关注".equals(attention.getText().toString()));
		assertTrue(server.log().contains("POST /mag/user/v1/User/userAttention {user_id=5}"));

		Debounce.reset();
		activity.findViewById(R.id.chat_layout).performClick();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(LetterChatActivity.class.getName(), chat.getComponent().getClassName());
		// The uid extra is the string "5", although user_id arrives as a number.
		assertEquals("5", chat.getStringExtra("uid"));
		assertEquals("小红", chat.getStringExtra("name"));
	}
}
