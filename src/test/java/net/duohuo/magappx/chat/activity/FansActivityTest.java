/*
 * Drives the fans and follows list screens the way the app opens them: a plain activity fires the
 * URL-scheme intent, and the captured intent then builds the list activity. The first test serves
 * a one-person fans reply. It checks that the count given to fans_count shows in the title, and
 * that tapping the row starts that person's home page. The second test only checks the follows
 * title and that the follow endpoint is requested.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsThePeopleAndOpensOnesHome() throws Exception {
		server.reply("mag/user/v1/UserRelation/listFans", "{'success':true,'list':[{'userId':'8','name':'小明'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The 1 passed to fans_count reappears as the number in parentheses in the title asserted
		// below.
		UrlSchemeProxy.fanslist(from).fans_count(1).go();
		FansActivity activity = Robolectric.buildActivity(FansActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		assertEquals("粉丝(1)", activity.getNavigator().getTitle());
		ListView list = activity.findViewById(R.id.listview);
		// The list carries header views, so its rows are read from the wrapped adapter, whose
		// count reaches 1 only once the canned reply has been parsed.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 1);
		View row = rows.getView(0, null, list);
		assertEquals("小明", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.findViewById(R.id.fans_item).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		// The reply's userId '8' travels on as the intent extra of the same name.
		assertEquals("8", home.getStringExtra("userId"));
	}

	@Test
	public void theFollowsListLoadsFromTheFollowAddressUnderItsTitle() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The follows screen is also opened with fans_count, and that same count ends up in its
		// title.
		UrlSchemeProxy.followlist(from).fans_count(1).go();
		FollowsActivity activity = Robolectric.buildActivity(FollowsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		assertEquals("关注(1)", activity.getNavigator().getTitle());
		Server.await(() -> server.log().contains("/mag/user/v1/UserRelation/listFollow"));
	}
}
