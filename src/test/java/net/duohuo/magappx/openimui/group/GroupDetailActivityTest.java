/*
 * Opens the group detail screen the way a link does and checks it against the group info from
 * getChatGroupInfo. The link groupchatdetail with group_id g5 goes through UrlScheme, and the
 * intent it starts builds the activity. The group has a short id "7" and a long id "g5", and the
 * tests check which one each screen and request receives. One test follows the master's rows to
 * their screens. Another writes a report through SimpleEditActivity and posts it to reportGroup.
 * The third dissolves the group after the dialog is confirmed.
 */
package net.duohuo.magappx.openimui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity;
import net.duohuo.magappx.chat.activity.group.GroupManageAcitivity;
import net.duohuo.magappx.chat.activity.group.GroupQRcodeActivity;
import net.duohuo.magappx.chat.activity.group.JoinGroupApplysActivity;
import net.duohuo.magappx.main.user.SimpleEditActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Shared setup: it answers getChatGroupInfo for a master with two pending applies and returns
	 * once the member count has been shown.
	 */
	GroupDetailActivity open() throws Exception {
		server.reply("mag/easemob/ChatGroups/getChatGroupInfo", "{'success':true,'data':{'id':'7','announcement':'周五聚餐','members_number':'12',"
				+ "'need_audit':'1','qrcode_url':'http://pic.example/qr.png','is_master':true,'apply_count':2}}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The link is opened from a plain activity so the intent it starts can be taken and used
		// to build GroupDetailActivity with the same extras.
		UrlScheme.toUrl(from, UrlScheme.appcode + "://groupchatdetail?group_id=g5");
		GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		final TextView members = activity.findViewById(R.id.group_members);
		// contentEquals compares against the CharSequence directly; the wait is needed because the
		// info arrives asynchronously.
		Server.await(() -> "12".contentEquals(members.getText()));
		return activity;
	}

	/**
	 * Clicks a row, resets the debounce for the next tap, and checks which activity was started.
	 * getNextStartedActivity takes each intent off the queue, so every tap sees only its own.
	 */
	Intent tap(Activity activity, int id, Class<?> opens) {
		activity.findViewById(id).performClick();
		Debounce.reset();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(opens.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void theMasterSeesTheGroupAndOpensItsScreensWithTheGroup() throws Exception {
		GroupDetailActivity activity = open();
		// The info request carries the long id g5 under the key groupid.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/getChatGroupInfo {groupid=g5}"));
		assertEquals("周五聚餐", ((TextView) activity.findViewById(R.id.group_announcement)).getText().toString());
		// apply_count 2 is shown as the number of pending applies.
		assertEquals("2", ((TextView) activity.findViewById(R.id.add_group_number)).getText().toString());
		// is_master true makes the manage row visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.group_manage).getVisibility());

		Intent manage = tap(activity, R.id.group_manage, GroupManageAcitivity.class);
		// The manage screen gets the short id as groupId and the long id as longGroupId, while the
		// member list below gets g5 as groupId and 7 as id, so the same key holds a different id
		// in each.
		assertEquals("7", manage.getStringExtra("groupId"));
		assertEquals("g5", manage.getStringExtra("longGroupId"));
		assertEquals("1", manage.getStringExtra("need_audit"));
		Intent members = tap(activity, R.id.group_member_layout, GroupListInfoActivity.class);
		assertEquals("g5", members.getStringExtra("groupId"));
		assertEquals("7", members.getStringExtra("id"));
		// The member list is told that the viewer is the master.
		assertTrue(members.getBooleanExtra("is_master", false));
		assertEquals("g5", tap(activity, R.id.group_announcement_layout, GroupAnnouncementActivity.class).getStringExtra("group_id"));
		assertEquals("http://pic.example/qr.png", tap(activity, R.id.group_qr_code, GroupQRcodeActivity.class).getStringExtra("qrcode_url"));
		assertEquals("g5", tap(activity, R.id.group_dispose, JoinGroupApplysActivity.class).getStringExtra("groupId"));
		Intent report = tap(activity, R.id.group_report, SimpleEditActivity.class);
		assertEquals("举报", report.getStringExtra("title"));
		// The report screen receives the group as a JSON string, which it sends along with the
		// text.
		assertEquals("{\"groupid\":\"g5\"}", report.getStringExtra("commonJsonStr"));
	}

	@Test
	public void aReportIsWrittenAndSentWithTheGroup() throws Exception {
		server.reply("mag/easemob/ChatGroups/reportGroup", "{'success':true}");
		// open() runs inside the tap call, so the report reply is registered before the screen
		// loads.
		Intent report = tap(open(), R.id.group_report, SimpleEditActivity.class);
		SimpleEditActivity edit = Robolectric.buildActivity(SimpleEditActivity.class, report).setup().get();
		assertEquals("举报", edit.getNavigator().getTitle());
		TextView action = edit.findViewById(R.id.navi_action_text);
		action.performClick();
		// An empty report is refused with a toast and nothing is sent.
		assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
		((TextView) edit.findViewById(R.id.content)).setText("发广告");
		action.performClick();
		Server.await(() -> edit.isFinishing());
		// The post joins the typed content with the groupid taken from commonJsonStr.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/reportGroup {content=发广告, groupid=g5}"));
		// The editor finishes with the sent text as its result.
		assertEquals("发广告", shadowOf(edit).getResultIntent().getStringExtra("text"));
	}

	@Test
	public void theMasterDissolvesTheGroupOnceConfirmed() throws Exception {
		server.reply("mag/easemob/ChatGroups/dissolutionGroup", "{'success':true}");
		GroupDetailActivity activity = open();
		activity.findViewById(R.id.dissolution_group).performClick();
		// Dissolving only proceeds once the dialog's positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Server.await(() -> activity.isFinishing());
		// Dissolution uses the short id, 7.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/dissolutionGroup {id=7}"));
	}
}
