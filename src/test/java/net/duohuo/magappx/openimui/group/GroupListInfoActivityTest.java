/*
 * Checks the group member screen as seen by the group master, against canned replies from the
 * Server rule. The activity starts with a group id, a chat id and the master flag, loads two
 * members, and shows the member count in its title. Only the member who is not a manager gets a
 * remove button, and confirming the dialog sends a remove request and drops that row. The
 * blacklist entry in the list header then opens the blacklist screen for the same group id.
 */
package net.duohuo.magappx.openimui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupListInfoActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	@Test
	public void theMasterSeesTheMembersAndRemovesOneButNotAManager() throws Exception {
		// The first member is flagged as a manager, so the master must not be able to remove it;
		// the second member is the one to remove.
		server.reply("mag/easemob/ChatGroups/pageChatGroupUserv2", "{'success':true,'members_number':2,'list':["
				+ "{'userId':'1','name':'阿强','is_manager':true},{'userId':'42','name':'小王'}]}");
		server.reply("mag/easemob/ChatGroups/removeGroupsUser", "{'success':true}");
		// The extra "id" is the one sent with the remove request, while "groupId" is the one
		// handed on to the blacklist screen.
		GroupListInfoActivity activity = Robolectric.buildActivity(GroupListInfoActivity.class, new Intent().putExtra("groupId", "g700")
				.putExtra("id", "7").putExtra("is_master", true)).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		// The list view wraps its adapter because it has a header, so counts are taken on the
		// inner adapter, which holds only member rows.
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		// Members load after setup, so the test waits until both rows are present before reading
		// the title.
		Server.await(() -> adapter.getCount() == 2);
		assertEquals("成员(2)", activity.getNavigator().getTitle());

		View manager = adapter.getView(0, null, listView);
		// A manager row shows its name with a manager suffix and has no remove button.
		assertEquals("阿强 (管理员)", ((TextView) manager.findViewById(R.id.user_name)).getText().toString());
		assertEquals(View.GONE, manager.findViewById(R.id.remove).getVisibility());
		View member = adapter.getView(1, null, listView);
		assertEquals(View.VISIBLE, member.findViewById(R.id.remove).getVisibility());
		member.findViewById(R.id.remove).performClick();
		// Cleared between the remove tap and the dialog tap so the second click is not dropped as
		// a repeat.
		Debounce.reset();
		// The positive button of the confirm dialog is what sends the request; tapping remove
		// alone sends nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The row count falls from 2 to 1 only after the remove request comes back with success.
		Server.await(() -> adapter.getCount() == 1);
		// The request pairs the chat id 7 from the intent with user 42, the member whose row was
		// tapped.
		assertTrue(server.log().contains("GET /mag/easemob/ChatGroups/removeGroupsUser {id=7, user_id=42}"));

		// The blacklist entry sits in the list header, so it is found through the list view and
		// not the activity.
		listView.findViewById(R.id.black_list_layout).performClick();
		Intent black = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupBlackListActivity.class.getName(), black.getComponent().getClassName());
		assertEquals("g700", black.getStringExtra("groupId"));
	}
}
