/*
 * Takes the circle member screen from a url to a tap on one of its rows. A canned showMember reply
 * is set on the Server rule, and the screen is reached through the showMember url scheme rather
 * than a direct intent. The test then checks the rendered row, the one request that was logged,
 * and the intent a row tap starts. A change to the scheme's parameters or to the request's shape
 * shows up here.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class ShowMemberActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsACirclesMembersAndOneOpensTheirHome() throws Exception {
		server.reply("mag/circle/v1/show/showMember", "{'success':true,'list':[{'userId':'42','name':'小王'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://showMember?circle_id=4");
		// UrlScheme.toUrl only starts an activity from `from`. The intent it started is used to
		// build the real ShowMemberActivity, so circle_id=4 from the url reaches the screen
		// through that intent.
		ShowMemberActivity screen = Robolectric.buildActivity(ShowMemberActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		AbsListView list = screen.findViewById(R.id.listview);
		// The cast succeeds only if the list's adapter is a HeaderViewListAdapter. Rows are
		// counted on the wrapped adapter, where the single member in the reply gives a count of 1.
		final ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		View row = adapter.getView(0, null, list);
		assertEquals("小王", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
		// The whole trimmed log must be exactly this one GET line, so the screen sends no second
		// request while loading.
		assertEquals("GET /mag/circle/v1/show/showMember {circle_id=4, p=1}", server.log().trim());
		row.findViewById(R.id.item_member).performClick();
		// The started intent carries the reply's userId, "42", as a string extra.
		assertEquals("42", shadowOf(screen).getNextStartedActivity().getStringExtra("userId"));
	}
}
