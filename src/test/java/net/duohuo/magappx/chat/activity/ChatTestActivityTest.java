/*
 * Taps ChatTestActivity's buttons and checks the chat core that MagappChatCore.getInstance()
 * returns. The tests cover login and logout, opening user and group conversations, sending text,
 * and listing and deleting conversations. tap() clicks a view and then resets Debounce, so the
 * next tap in the same test is taken. Results are read from the login and conversation services,
 * from toasts, and from the list in the ConversationListActivity the screen starts.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Debounce;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;
import net.duohuo.magapp.chat.test.ConversationListActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatTestActivityTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	void tap(ChatTestActivity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
	}

	@Test
	public void logsInOpensAConversationThatTheListShowsAndDeletesThemAll() {
		ChatTestActivity activity = Robolectric.buildActivity(ChatTestActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.userid)).setText("user7");
		((EditText) activity.findViewById(R.id.token)).setText("t7");
		tap(activity, R.id.login);
		// The toast the activity shows after a good login.
		assertEquals("dengluchengong", ShadowToast.getTextOfLatestToast());
		assertEquals("user7", MagappChatCore.getInstance().getLoginService().getUserId());

		// The core is a singleton, so the conversation count is compared with the number present
		// before these taps.
		int before = MagappChatCore.getInstance().getConversationService().getAllConversation().size();
		((EditText) activity.findViewById(R.id.touserid)).setText("user9");
		tap(activity, R.id.extablish);
		// once a conversation: again with the same user, it is the same; a group of that id is another
		tap(activity, R.id.extablish);
		tap(activity, R.id.extablish_group);
		// Two more in all: user9 once for two taps, plus a group with the same id as a separate
		// conversation.
		assertEquals(before + 2, MagappChatCore.getInstance().getConversationService().getAllConversation().size());
		// a message sent in it is kept by the chat stand-in, and the list shows it
		MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user9", 1);
		conversation.sendMessage(conversation.getMessageCreater().createTextMessage("你好"), null);
		tap(activity, R.id.conversation_list);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConversationListActivity.class.getName(), next.getComponent().getClassName());
		// The list is the first child of the content frame of ConversationListActivity, which is
		// started with the intent captured above.
		ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(ConversationListActivity.class, next).setup().get().findViewById(android.R.id.content)).getChildAt(0);
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i));
		}
		// A row reads as the user id, a full-width colon, and the last message text.
		assertTrue(rows.contains("user9：你好"));

		tap(activity, R.id.delete_all_conversation);
		// After delete-all the service holds no conversations at all, including ones from earlier
		// in the run.
		assertTrue(MagappChatCore.getInstance().getConversationService().getAllConversation().isEmpty());
		tap(activity, R.id.loginout);
		assertFalse(MagappChatCore.getInstance().getLoginService().isLogin());
	}

	@Test
	public void anEmptyChatAccountIsRefusedWithTheErrorShown() {
		ChatTestActivity activity = Robolectric.buildActivity(ChatTestActivity.class).setup().get();
		tap(activity, R.id.login);
		// Logging in with empty fields shows this error toast and nothing else.
		assertEquals("聊天账号不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsTheTypedTextToTheEnteredUser() {
		ChatTestActivity activity = Robolectric.buildActivity(ChatTestActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.touserid)).setText("user12");
		((EditText) activity.findViewById(R.id.content)).setText("在吗");
		tap(activity, R.id.send);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user12", 1);
		// The send button goes through user12's type-1 conversation, so the first message there
		// holds the typed text.
		assertEquals("在吗", ((MagappTextMessage) conversation.getMessages().get(0)).content);
	}
}
