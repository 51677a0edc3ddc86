/*
 * Tests editing group info. getGroupAudit fills the form, and submitting it unchanged only shows a
 * no-change toast. Once the name has been edited, submit sends editOrCreateChatGroup with the kept
 * pic and des, then opens SendApplyActivity with a modification-sent message and finishes.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.SendApplyActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupInforUpdateActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void anEditedNameIsSentForReviewAndAnUnchangedFormIsNot() throws Exception {
		// The reply's pic aid a1 is kept and sent back; pic_url is only for display.
		server.reply("mag/easemob/ChatGroups/getGroupAudit", "{'success':true,'data':{'pic':'a1','pic_url':'http://m.app.example/g.png','name':'跑团','des':'周末'}}");
		server.reply("mag/easemob/ChatGroups/editOrCreateChatGroup", "{'success':true}");
		GroupInforUpdateActivity activity = Robolectric.buildActivity(GroupInforUpdateActivity.class, new Intent().putExtra("id", "7")).setup().get();
		final EditText nameV = activity.findViewById(R.id.group_name);
		// Waits until the form holds the reply's name before comparing anything.
		Server.await(() -> "跑团".equals(nameV.getText().toString()));

		activity.findViewById(R.id.submit).performClick();
		Debounce.reset();
		// An unchanged form shows this toast and sends no request.
		assertEquals("内容无变化", ShadowToast.getTextOfLatestToast());
		assertFalse(server.log().contains("editOrCreateChatGroup"));

		nameV.setText("夜跑团");
		activity.findViewById(R.id.submit).performClick();
		Server.await(() -> activity.isFinishing());
		// The request carries id 7 from the extra, the kept pic a1 and des, and the new name, as a
		// GET.
		assertTrue(server.log().contains("GET /mag/easemob/ChatGroups/editOrCreateChatGroup {id=7, pic=a1, name=夜跑团, des=周末}"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendApplyActivity.class.getName(), next.getComponent().getClassName());
		// The content extra tells SendApplyActivity which message to show.
		assertEquals("修改群资料申请已发送", next.getStringExtra("content"));
	}
}
