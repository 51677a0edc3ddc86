/*
 * Shows the match popup for user "8". A send with an empty field shows the toast "消息不可为空". A send
 * with text appends the message to the conversation "user8", and the popup stays up until 600 ms
 * of main-looper time has passed, after which it is gone.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.Debounce;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.IndexRunIntoSbActivity;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.message.model.MagappMessage;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;

@RunWith(RobolectricTestRunner.class)
public class MeetMatchingPopwindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aFirstMessageGoesToTheMatchAndThePopupShrinksAway() {
		Activity activity = Robolectric.setupActivity(IndexRunIntoSbActivity.class);
		// The popup is given the matched user's id and picture URL; the id later names the
		// conversation as "user8".
		MeetMatchingPopwindow popup = new MeetMatchingPopwindow(activity, "8", "http://m.app.example/8.png");
		popup.show(activity);
		popup.getContentView().findViewById(R.id.pair_send_msg).performClick();
		// Reset so the second send reaches its listener.
		Debounce.reset();
		assertEquals("消息不可为空", ShadowToast.getTextOfLatestToast());

		((EditText) popup.getContentView().findViewById(R.id.pair_edit_text)).setText("嗨");
		popup.getContentView().findViewById(R.id.pair_send_msg).performClick();
		List<MagappMessage> messages = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user8", 1).getMessages();
		assertEquals("嗨", ((MagappTextMessage) messages.get(messages.size() - 1)).content);
		// The message is already written, but the popup waits for its closing animation before it
		// goes.
		assertTrue(popup.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertFalse(popup.isShowing());
	}
}
