/*
 * Tests adding a group manager. The member list loads under longGroupId, and a tap on a member
 * opens a confirmation dialog. Confirming posts addGroupsManager with groupId and the member's
 * userId, shows the success toast and finishes the screen.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class AddGroupManagerActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aPickedMemberBecomesManagerOnceConfirmed() throws Exception {
		server.reply("mag/easemob/ChatGroups/pageChatGroupUserv2", "{'success':true,'list':[{'userId':'42','name':'小王'}]}");
		server.reply("mag/easemob/ChatGroups/addGroupsManager", "{'success':true}");
		AddGroupManagerActivity activity = Robolectric.buildActivity(AddGroupManagerActivity.class,
				new Intent().putExtra("groupId", "7").putExtra("longGroupId", "g700")).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		assertTrue(server.log().contains("groupid=g700"));

		// A row tap does not act at once; it asks for confirmation in an AlertDialog.
		adapter.getView(0, null, listView).findViewById(R.id.item).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The activity finishes once the add request succeeds.
		Server.await(() -> activity.isFinishing());
		// The member's userId 42 is sent as user_id.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/addGroupsManager {id=7, user_id=42}"));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
	}
}
