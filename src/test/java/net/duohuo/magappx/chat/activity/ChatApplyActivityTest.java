/*
 * Runs ChatApplyActivity against canned replies for the friend-apply list and for the agree call.
 * It waits for page one, loads page two through adapter.next(), and then taps a row built for page
 * one. That row must still open UserHomeActivity with its own friend_id. Agreeing must post the
 * row's id and reload the list.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatApplyActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Resets Debounce before each test so taps left over from earlier tests do not block this
		// one.
		Debounce.reset();
	}

	@Test
	public void anAcceptedApplicationReloadsTheListAndARowOpensTheApplicant() throws Exception {
		server.reply("mag/user/v1/UserRelation/listFriendApply", "{'success':true,'list':[{'id':'3','friend_id':'42','name':'小王','content':'交个朋友','status':0}]}");
		server.reply("mag/user/v1/UserRelation/agreeFriendApply", "{'success':true}");
		ChatApplyActivity activity = Robolectric.buildActivity(ChatApplyActivity.class).setup().get();
		ListView listView = activity.findViewById(R.id.listSlideView);
		// The list has header views, so the real adapter sits inside a HeaderViewListAdapter.
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);

		View row = adapter.getView(0, null, listView);
		// a row of page 1 opens its applicant, also once page 2 came
		server.reply("mag/user/v1/UserRelation/listFriendApply", "{'success':true,'list':[{'id':'4','friend_id':'43','name':'小李','status':0}]}");
		activity.adapter.next();
		Server.await(() -> adapter.getCount() == 2);
		// The position is shifted by the header count, so it points at the first data row.
		listView.performItemClick(row, listView.getHeaderViewsCount(), 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("42", next.getStringExtra("userId"));

		row.findViewById(R.id.tv_agree).performClick();
		// split returns one more piece than there are matches. Four pieces means three list
		// requests: page one, page two and the reload after agreeing.
		Server.await(() -> server.log().split("listFriendApply").length == 4);
		// The agree request must be a POST carrying the applicant row's id.
		assertTrue(server.log().contains("POST /mag/user/v1/UserRelation/agreeFriendApply {id=3}"));
	}
}
