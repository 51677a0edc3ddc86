/*
 * Drives the user content screen through both of its lists. On start it loads the first page of
 * posts; tapping show_layout switches to replies; a threadPost event on the activity's bus reloads
 * the posts. The test checks the request parameters, what a post row shows and where it leads, and
 * that an empty reply list shows its empty text.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class UserForumContentActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsThePostsThenTheRepliesAndSaysWhenThereAreNone() throws Exception {
		server.reply("mag/user/v1/user/userContentList", "{'success':true,'list':[{'tid':'8','type':'forum','title':'第一帖','forumName':'本地','pics':[],'link':'http://m.app.example/thread/8'}]}");
		server.reply("mag/user/v1/User/userReplyList", "{'success':true,'list':[]}");
		Debounce.reset();
		final UserForumContentActivity activity = Robolectric.buildActivity(UserForumContentActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// The ListView's adapter is a HeaderViewListAdapter, so the inner post adapter is
		// unwrapped to count posts without header or footer rows.
		final ListAdapter posts = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> posts.getCount() == 1);
		// The first page goes out as type=1 and p=1.
		assertTrue(server.log().contains("GET /mag/user/v1/user/userContentList {type=1, p=1}"));

		// the post's row shows its title and opens its thread
		View row = posts.getView(0, null, list);
		assertEquals("第一帖", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// The click goes to friend_dynamic_box inside the row, and it starts an activity whose
		// data is the post's link.
		row.findViewById(R.id.friend_dynamic_box).performClick();
		assertEquals("http://m.app.example/thread/8", shadowOf(activity).getNextStartedActivity().getDataString());

		Debounce.reset();
		activity.findViewById(R.id.show_layout).performClick();
		final TextView empty = (TextView) activity.findViewById(R.id.list_empty_text);
		// An empty reply list makes list_empty_text visible, and the wait covers the asynchronous
		// load.
		Server.await(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无回复内容", empty.getText().toString());
		assertTrue(server.log().contains("GET /mag/user/v1/User/userReplyList {type=1, p=1}"));

		// a post made meanwhile reloads the posts, which leave the replies' empty state alone
		server.reply("mag/user/v1/user/userContentList", "{'success':true,'list':[{'tid':'8','type':'forum','title':'第一帖','pics':[]},{'tid':'9','type':'forum','title':'第二帖','pics':[]}]}");
		// The event is fired on activity.bus; the second userContentList reply replaces the first,
		// so the reload gives two posts.
		activity.bus.fireEvent("threadPost");
		Server.await(() -> posts.getCount() == 2);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}
}
