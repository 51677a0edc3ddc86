/*
 * Drives the screen that lists the groups the user has joined, with each request answered by the
 * Server rule from the JSON given to reply(). The first test logs in as user 7 and waits for both
 * groups to load. It then taps each row: a group that carries a groupId opens its chat, and one
 * without a groupId opens its review screen, keyed by its plain id. The second test sets no user
 * and checks that the screen gives way to the login screen. Debounce is reset before each test and
 * between taps so that the second tap is not dropped.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.chat.ChatView;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void myGroupsOpenTheirChatOrTheirReviewWhileTheyHaveNone() throws Exception {
		server.reply("mag/easemob/ChatGroups/listJoinedChatGroupsv2", "{'success':true,'list':[{'id':'5','groupId':'g500','groupName':'跑团'},{'id':'6','groupName':'书友'}]}");
		// Setting a user id before the activity is built is what separates this case from the
		// second test, which sets none and gets the login screen instead.
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		// The list view wraps its adapter for header and footer views, and the wrapped adapter
		// holds only the group rows, so its count reaches 2 once both entries are in.
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 2);

		adapter.getView(0, null, listView).findViewById(R.id.group_list_layout).performClick();
		Debounce.reset();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatView.class.getName(), chat.getComponent().getClassName());
		// The row with groupId g500 passes that groupId, not its id 5, as the chat id, and flags
		// the chat as a group chat.
		assertEquals("g500", chat.getStringExtra("id"));
		assertTrue(chat.getBooleanExtra("group", false));
		// Group 6 has no groupId, so its tap goes to the review screen instead, carrying its id 6.
		adapter.getView(1, null, listView).findViewById(R.id.group_list_layout).performClick();
		Intent check = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupInfoCheckActivity.class.getName(), check.getComponent().getClassName());
		assertEquals("6", check.getStringExtra("id"));
	}

	@Test
	public void withoutLoginTheLoginScreenOpensInstead() {
		// Only create() is run, and that is already enough for the screen to finish and start the
		// login screen.
		GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
