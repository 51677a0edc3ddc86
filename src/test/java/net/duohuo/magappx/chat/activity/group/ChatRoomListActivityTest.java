/*
 * Tests the chat room list as opened through its URL scheme. Rooms from listChatRoom fill the
 * list. A joined room opens ChatView with its groupid. A room not joined opens
 * GroupChatHomePageActivity with its id. The desc field fills the row's sign text.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.openimui.chat.ChatView;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsTheRoomsAndOpensAJoinedOnesChatAndAnOthersPage() throws Exception {
		// Only the first room has joined true; the second lacks the field, which counts as not
		// joined here.
		server.reply("mag/easemob/ChatGroups/listChatRoom", "{'success':true,'list':[{'id':'1','groupid':'g1','groupname':'同城','desc':'聊聊','joined':true},"
				+ "{'id':'2','groupid':'g2','groupname':'读书'}]}");
		// Resets the tap debounce, since this test has no @Before doing it.
		Debounce.reset();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlSchemeProxy.chatRoomlist(from).go();
		ChatRoomListActivity activity = Robolectric.buildActivity(ChatRoomListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 2);
		View joined = rows.getView(0, null, list);
		assertEquals("聊聊", ((TextView) joined.findViewById(R.id.sign)).getText().toString());
		// The itemlayout view takes the tap for the whole row.
		joined.findViewById(R.id.itemlayout).performClick();
		// Resets again so the second row's tap is not dropped.
		Debounce.reset();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatView.class.getName(), chat.getComponent().getClassName());
		// A joined room passes its groupid g1 as id, not its id 1.
		assertEquals("g1", chat.getStringExtra("id"));
		rows.getView(1, null, list).findViewById(R.id.itemlayout).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupChatHomePageActivity.class.getName(), page.getComponent().getClassName());
		// A room not joined passes its id 2, not its groupid.
		assertEquals("2", page.getStringExtra("id"));
	}
}
