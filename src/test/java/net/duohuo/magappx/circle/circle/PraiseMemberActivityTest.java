/*
 * Checks that PraiseMemberActivity, opened through a "praiseMember" app link for circle 4, lists
 * the users from praiseMember and that tapping one opens that user's home page. The Intent built
 * by UrlScheme.toUrl is used to create the screen, and the rows are read from the adapter inside
 * the list's header wrapper.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.duohuo.magappx.main.user.UserHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class PraiseMemberActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsWhoPraisedAndOneOpensTheirHome() throws Exception {
		server.reply("mag/circle/v1/show/praiseMember", "{'success':true,'list':[{'userId':'42','user':{'name':'小王'}}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://praiseMember?circle_id=4");
		PraiseMemberActivity screen = Robolectric.buildActivity(PraiseMemberActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		AbsListView list = screen.findViewById(R.id.listview);
		// The header wrapper is removed so the count is 1 for the one praiser, not counting extra
		// rows.
		final ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		View row = adapter.getView(0, null, list);
		assertEquals("小王", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
		// The userId "42" from the reply goes into the Intent that starts UserHomeActivity.
		row.findViewById(R.id.item_member).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("42", home.getStringExtra("userId"));
	}
}
