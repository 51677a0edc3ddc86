/*
 * Tests the contacts index. One searchIndex reply fills the header counts, an official-accounts
 * group and a followed-people group. Reaching the list's end loads page 2 from the same canned
 * reply. The test then checks the group titles and where each kind of row leads, and that the
 * search box opens people search.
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
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchPeopleIndexActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	/**
	 * Searches the whole list view, header views included, which is where the count labels live.
	 */
	String text(ListView listView, int id) {
		return ((TextView) listView.findViewById(id)).getText().toString();
	}

	@Test
	public void theContactsListOfficialAccountsThenFollowedPeopleUnderTheCounts() throws Exception {
		// friend_count 3 is what the followed group's title shows in parentheses; follow_count 6
		// fills the follow counter instead.
		server.reply("mag/user/v1/UserNotify/searchIndex", "{'success':true,'friend_count':3,'fans_count':5,'follow_count':6,'group_count':2,"
				+ "'official_customer_arr':[{'userId':'1','name':'官方客服'}],'list':[{'userId':'42','name':'小王'}]}");
		SearchPeopleIndexActivity activity = Robolectric.buildActivity(SearchPeopleIndexActivity.class).setup().get();
		ListView listView = activity.findViewById(R.id.friend_listView);
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		// the next page, loaded as the list's end comes in sight, lists its followed people too
		Server.await(() -> adapter.getCount() >= 3);
		// The log must also hold the page-2 request.
		assertTrue(server.log().contains("p=2"));
		assertEquals("5", text(listView, R.id.option_fans_count));
		assertEquals("6", text(listView, R.id.option_follow_count));
		assertEquals("2", text(listView, R.id.option_group_count));

		// each group starts with its name; the official account opens the service chat, a followed
		// user their home page
		View official = adapter.getView(0, null, listView);
		// Row 0 is the official account and row 1 the first followed person, and each of these
		// starts its group and carries that group's title.
		View followed = adapter.getView(1, null, listView);
		assertEquals("官方账号", ((TextView) official.findViewById(R.id.group_title)).getText().toString());
		assertEquals("我的关注(3)", ((TextView) followed.findViewById(R.id.group_title)).getText().toString());
		// An official account opens the service chat, with its name passed as the name extra.
		official.findViewById(R.id.item).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceChatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("官方客服", next.getStringExtra("name"));
		followed.findViewById(R.id.item).performClick();
		assertEquals(UserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// friend_search is found inside the list and opens SearchPeopleActivity.
		listView.findViewById(R.id.friend_search).performClick();
		assertEquals(SearchPeopleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
