/*
 * Tests the group detail screen. getChatGroupInfo for group_id fills the member count and, when
 * the announcement is empty, a placeholder text. The announcement row opens
 * GroupAnnouncementActivity, and an announcementSend event closes the screen with RESULT_OK. The
 * members row opens GroupListInfoActivity, passing on the group and the isManager flag.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.openimui.group.GroupListInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theDetailShowsMembersAndAPlaceholderAnnouncementAndClosesOnceOneIsSent() throws Exception {
		// The announcement is empty, which brings up the placeholder, and members_number arrives
		// as the string '12'.
		server.reply("mag/easemob/ChatGroups/getChatGroupInfo", "{'success':true,'data':{'announcement':'','members_number':'12'}}");
		GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, new Intent().putExtra("group_id", "g700")).setup().get();
		final TextView members = activity.findViewById(R.id.group_members);
		Server.await(() -> "12".contentEquals(members.getText()));
		// The group id is posted under the key groupid.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/getChatGroupInfo {groupid=g700}"));
		assertEquals("暂无公告", ((TextView) activity.findViewById(R.id.group_announcement)).getText().toString());

		activity.findViewById(R.id.group_announcement_layout).performClick();
		Intent announcement = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupAnnouncementActivity.class.getName(), announcement.getComponent().getClassName());
		assertEquals("g700", announcement.getStringExtra("group_id"));

		// Firing announcementSend on the event bus is what closes the detail screen.
		Ioc.get(EventBus.class).fireEvent("announcementSend");
		Server.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void theMembersRowOpensTheMemberListWithTheGroupAndWhetherTheUserManagesIt() throws Exception {
		// isManager is a boolean extra here, unlike the string used by the member picker.
		Intent intent = new Intent().putExtra("group_id", "g700").putExtra("isManager", true);
		// No reply is set for this test; only the tap and the started intent are checked.
		GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
		activity.findViewById(R.id.group_member_layout).performClick();
		Intent members = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupListInfoActivity.class.getName(), members.getComponent().getClassName());
		// The group id goes on under the key groupId, not group_id.
		assertEquals("g700", members.getStringExtra("groupId"));
		assertTrue(members.getBooleanExtra("isManager", false));
	}
}
