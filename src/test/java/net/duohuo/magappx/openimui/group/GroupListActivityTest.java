/*
 * Shares a post into a joined group's chat. The share is passed in as a JSON "shareInfo" extra,
 * and the joined groups load from listJoinedChatGroups. Tapping a group opens a confirm popup with
 * a note field. Confirming sends two messages to the group's conversation, the note first and then
 * the share, shows "分享成功" and removes the popup from the window.
 */
package net.duohuo.magappx.openimui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.message.model.MagappMessage;
import net.duohuo.magapp.chat.message.model.MagappShareMessage;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;
import net.duohuo.magappx.common.comp.share.Share;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void aPostIsSharedIntoTheChatOfAJoinedGroupWithTheNoteBeforeIt() throws Exception {
		server.reply("mag/easemob/ChatGroups/listJoinedChatGroups", "{'success':true,'list':[{'id':'5','groupId':'g500','groupName':'跑团'}]}");
		Share share = new Share();
		share.shareType = 1;
		share.title = "春游";
		share.description = "周六出发";
		share.toChatUrl = "http://m.app.example/t/1";
		GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class,
				new Intent().putExtra("shareInfo", JSON.toJSONString(share))).setup().get();
		ListView listView = activity.findViewById(R.id.listview);
		// The list view wraps its adapter in a HeaderViewListAdapter, so the inner adapter is
		// unwrapped to count only group rows.
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		// The group list loads asynchronously; the test waits for the single joined group.
		Server.await(() -> adapter.getCount() == 1);

		// A row built fresh by getView is clicked directly, so the handler on its layout runs
		// without the row having to be on screen.
		adapter.getView(0, null, listView).findViewById(R.id.group_list_layout).performClick();
		// The popup is not a dialog, so it is found as the last view added to the activity's
		// window manager.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		View popup = windows.get(windows.size() - 1);
		assertEquals(View.VISIBLE, popup.findViewById(R.id.view2).getVisibility());
		((EditText) popup.findViewById(R.id.des)).setText("一起去");
		popup.findViewById(R.id.confirm).performClick();

		// the note, then the share, are kept in the group's conversation by the chat stand-in
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("g500").getAllMessages();
		assertEquals(2, sent.size());
		// Each sent message holds a serialized MagappMessage as its text, which parse turns back
		// into a typed message.
		assertEquals("一起去", ((MagappTextMessage) MagappMessage.parse(sent.get(0).getText())).content);
		MagappShareMessage message = (MagappShareMessage) MagappMessage.parse(sent.get(1).getText());
		assertEquals("春游", message.title);
		// The share message takes its url from toChatUrl.
		assertEquals("http://m.app.example/t/1", message.url);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// Confirming detaches the popup from the window.
		assertFalse(popup.isAttachedToWindow());
	}
}
