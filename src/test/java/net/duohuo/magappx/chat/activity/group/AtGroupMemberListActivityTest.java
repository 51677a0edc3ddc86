/*
 * Tests the member picker used to mention someone in a group chat. Members load for group_id, and
 * members_number fills the header title. A manager also gets the allmember row. A tap on a member
 * finishes with RESULT_OK and returns that member's name and userid.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class AtGroupMemberListActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aPickedMemberGoesBackToTheChatWithNameAndId() throws Exception {
		// members_number 12 is what shows in parentheses in the header.
		server.reply("mag/easemob/ChatGroups/pageChatGroupUserv2", "{'success':true,'members_number':12,'list':[{'userId':'42','name':'小王'}]}");
		AtGroupMemberListActivity activity = Robolectric.buildActivity(AtGroupMemberListActivity.class,
				new Intent().putExtra("group_id", "g700").putExtra("isManager", "true")).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		assertTrue(server.log().contains("groupid=g700"));
		assertEquals("群成员(12)", ((TextView) listView.findViewById(R.id.groupmember)).getText().toString());
		// a manager may also remind all members
		assertEquals(View.VISIBLE, listView.findViewById(R.id.allmember).getVisibility());

		adapter.getView(0, null, listView).findViewById(R.id.item).performClick();
		// A member tap ends the picker at once, with no dialog.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// The returned name has one space appended to the member's name.
		assertEquals("小王 ", result.getStringExtra("name"));
		// The result key is userid in lower case, taken from the row's userId.
		assertEquals("42", result.getStringExtra("userid"));
	}
}
