/*
 * Opens the pair-success screen for user "42". A send with an empty field shows the toast "消息不可为空"
 * and leaves the screen open. A send with text finishes the screen and appends a text message to
 * the chat conversation keyed "user42".
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import butterknife.internal.Debounce;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.message.model.MagappMessage;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;

@RunWith(RobolectricTestRunner.class)
public class MeetPairSuccessActivityTest {

	@Before
	public void takeTaps() {
		// Resetting before the test keeps an earlier test's tap from counting against the first
		// tap here.
		Debounce.reset();
	}

	@Test
	public void aGreetingGoesToThePairedUserAndTheScreenCloses() {
		Intent intent = new Intent().putExtra("userId", "42").putExtra("picUrl", "http://m.app.example/42.png");
		MeetPairSuccessActivity activity = Robolectric.buildActivity(MeetPairSuccessActivity.class, intent).setup().get();
		activity.findViewById(R.id.pair_send_msg).performClick();
		// Reset so the second send below reaches its listener instead of being taken as a repeat.
		Debounce.reset();
		assertEquals("消息不可为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.pair_edit_text)).setText("你好");
		activity.findViewById(R.id.pair_send_msg).performClick();
		assertTrue(activity.isFinishing());
		// The conversation id is "user" joined to the userId extra; asking for it with
		// createConversatinIfNotExist returns the one the send wrote to, and its last message is
		// the greeting.
		List<MagappMessage> messages = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user42", 1).getMessages();
		assertEquals("你好", ((MagappTextMessage) messages.get(messages.size() - 1)).content);
	}
}
