/*
 * Walks the group management screen for group 7 (long id g700) with audit switched on. Turning the
 * audit toggle off must post status -1, the edit button must open the edit screen with id 7, and
 * the manager button opens the manager list. That manager intent is then used to build the manager
 * list screen, which loads the managers of group 7 and whose top row leads to adding a manager for
 * g700. Debounce is reset after each tap so that the next tap in the sequence is not dropped.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ToggleButton;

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
public class GroupManageAcitivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void reviewIsSwitchedOffAndTheEditAndManagerScreensOpenForTheGroup() throws Exception {
		server.reply("mag/easemob/ChatGroups/updateGroupsAuditStatus", "{'success':true}");
		server.reply("mag/easemob/ChatGroups/listGroupsManager", "{'success':true,'list':[{'userId':'42','name':'小王'}]}");
		GroupManageAcitivity activity = Robolectric.buildActivity(GroupManageAcitivity.class,
				new Intent().putExtra("groupId", "7").putExtra("longGroupId", "g700").putExtra("need_audit", "1")).setup().get();
		ToggleButton toggle = activity.findViewById(R.id.apply_toggle);
		// need_audit "1" starts the toggle checked.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		Debounce.reset();
		assertFalse(toggle.isChecked());
		// Turning audit off sends status -1 for the short group id 7, not for g700.
		Server.await(() -> server.log().contains("POST /mag/easemob/ChatGroups/updateGroupsAuditStatus {id=7, status=-1}"));

		activity.findViewById(R.id.update).performClick();
		Debounce.reset();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupInforUpdateActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("7", edit.getStringExtra("id"));

		activity.findViewById(R.id.manage).performClick();
		Intent managers = shadowOf(activity).getNextStartedActivity();
		assertEquals(SetManagerActivity.class.getName(), managers.getComponent().getClassName());
		// the managers are listed, and the top row goes on to add one
		SetManagerActivity setManager = Robolectric.buildActivity(SetManagerActivity.class, managers).setup().get();
		ListView listView = setManager.findViewById(R.id.listview);
		// The wrapped adapter counts only manager rows, so the one manager gives 1 even though the
		// list view also shows a top row.
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		assertTrue(server.log().contains("GET /mag/easemob/ChatGroups/listGroupsManager {id=7, p=1}"));
		// getChildAt(0) is the first view on screen, which is the top row rather than the one
		// manager row counted above.
		listView.getChildAt(0).performClick();
		Intent add = shadowOf(setManager).getNextStartedActivity();
		assertEquals(AddGroupManagerActivity.class.getName(), add.getComponent().getClassName());
		// g700 reaches the add screen only by being carried from the management screen's intent
		// through the manager list's intent.
		assertEquals("g700", add.getStringExtra("longGroupId"));
	}
}
