/*
 * Checks that ShowAllCircleActivity, opened through a "showAllCircle" link, lists the circles of
 * the user in the link and lets a row join one. The stored user id (7) differs from the listed
 * user (3), so the request shows the list is for the link's user, not for the stored one. The row
 * hides its add button as soon as it is tapped, and the join is then seen as a POST in the log.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class ShowAllCircleActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsAUsersCirclesAndOneIsJoinedFromItsRow() throws Exception {
		server.reply("mag/circle/v1/circle/userCircleList", "{'success':true,'list':[{'id':5,'name':'美食','isjoined':false,'link':'magapp://showMember?circle_id=5'}]}");
		server.reply("mag/circle/v1/show/circleAttention", "{'success':true}");
		// The stored user id is set before the screen is built so the join from the row is made
		// with an id in place.
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://showAllCircle?user_id=3");
		ShowAllCircleActivity screen = Robolectric.buildActivity(ShowAllCircleActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		final ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		// user_id=3 comes from the link, not from the stored id 7; p=1 is the first page.
		assertTrue(server.log().contains("GET /mag/circle/v1/circle/userCircleList {user_id=3, p=1}"));

		final View row = adapter.getView(0, null, list);
		row.findViewById(R.id.add).performClick();
		// The button is hidden before the request is done; the POST with circle_id 5 is awaited
		// afterwards.
		assertEquals(View.GONE, row.findViewById(R.id.add).getVisibility());
		Server.await(() -> server.log().contains("POST /mag/circle/v1/show/circleAttention {circle_id=5}"));
		// Sets the stored user id back to 0 at the end, since the preference is fetched through
		// shared Ioc state.
		Ioc.get(UserPreference.class).setUserId(0);
	}
}
