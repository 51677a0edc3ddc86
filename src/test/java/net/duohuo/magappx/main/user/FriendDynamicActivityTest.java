/*
 * Lists a user's activity in FriendDynamicActivity. userId and title come from the intent, and the
 * first page is requested with type 2. Each row shows the forum name, a combined reads and
 * comments line, and an applaud control that posts contentAddApplaud and updates the count. A
 * second test checks that a row without a pics field hides both picture views.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
public class FriendDynamicActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsTheUsersDynamicsAndApplaudsOne() throws Exception {
		server.reply("mag/user/v1/User/userActivityPage", "{'success':true,'list':["
				+ "{'tid':'8','type':'forum','title':'周末去哪','forumName':'本地','click':'12阅读','commentCount':2,'applaudCount':0,'pics':[]}]}");
		server.reply("mag/circle/v1/Forum/contentAddApplaud", "{'success':true}");
		Debounce.reset();
		// userId is expected in the request as user_id, and title is expected as the navigation
		// title.
		Intent intent = new Intent().putExtra("userId", "42").putExtra("title", "小明的动态");
		FriendDynamicActivity activity = Robolectric.buildActivity(FriendDynamicActivity.class, intent).setup().get();
		assertEquals("小明的动态", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// The ListView wraps the data adapter for its header or footer, so the data adapter is
		// unwrapped to count and build rows.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 1);
		// type=2 is sent although the intent carries no type, so the screen supplies it itself.
		assertTrue(server.log().contains("GET /mag/user/v1/User/userActivityPage {user_id=42, type=2, p=1}"));

		View row = rows.getView(0, null, list);
		assertEquals("本地", ((TextView) row.findViewById(R.id.theme)).getText().toString());
		// click "12阅读" and commentCount 2 are joined by a middle dot, giving "12阅读·2评论".
		assertEquals("12阅读·2评论", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());
		final TextView applauds = (TextView) row.findViewById(R.id.applauds_count);
		// With applaudCount 0 the label shows a word rather than "0".
		assertEquals("赞", applauds.getText().toString());
		row.findViewById(R.id.applaudbox).performClick();
		// After the applaud the label becomes 1, which is 0 plus one. The request carries tid 8 as
		// content_id.
		Server.await(() -> "1".equals(applauds.getText().toString()));
		assertTrue(server.log().contains("POST /mag/circle/v1/Forum/contentAddApplaud {content_id=8}"));
	}

	@Test
	public void aDynamicWithoutPicturesIsListedWithoutThem() throws Exception {
		// This reply leaves out pics altogether, unlike the first test's empty array, and the row
		// must still be built.
		server.reply("mag/user/v1/User/userActivityPage", "{'success':true,'list':[{'tid':'9','title':'今天天气好','forumName':'本地','click':'3阅读','commentCount':0,'applaudCount':1}]}");
		FriendDynamicActivity activity = Robolectric.buildActivity(FriendDynamicActivity.class, new Intent().putExtra("userId", "42")).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 1);
		View row = rows.getView(0, null, list);
		assertEquals("本地", ((TextView) row.findViewById(R.id.theme)).getText().toString());
		// Both the picture group and the single picture are hidden.
		assertEquals(View.GONE, row.findViewById(R.id.picboxs).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.pic).getVisibility());
	}
}
