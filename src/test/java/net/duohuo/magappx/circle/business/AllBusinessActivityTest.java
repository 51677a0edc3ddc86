/*
 * Follows a business list from its URL scheme link to a business home. The allBusiness link with
 * circleId 4 starts the list screen, which makes a single request for that circle. Tapping the one
 * merchant opens the user home screen with openBusinessHome "1". Building that screen shows it
 * handing over to the business homepage for user 9 and finishing itself.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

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
public class AllBusinessActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsACirclesBusinessesAndOneOpensItsHome() throws Exception {
		server.reply("mag/circle/v1/Business/allBusiness", "{'success':true,'list':[{'userId':'9','name':'老街面馆','openBusinessHome':'1'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://allBusiness?circleId=4");
		AllBusinessActivity screen = Robolectric.buildActivity(AllBusinessActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		AbsListView list = screen.findViewById(R.id.listview);
		final ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		View row = adapter.getView(0, null, list);
		// Comparing the whole trimmed log proves that only one request was made: circleId 4 from
		// the link became circle_id 4, on page 1.
		assertEquals("GET /mag/circle/v1/Business/allBusiness {circle_id=4, p=1}", server.log().trim());
		row.findViewById(R.id.merchantLayout).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1", home.getStringExtra("openBusinessHome"));
		UserHomeActivity user = Robolectric.buildActivity(UserHomeActivity.class, home).setup().get();
		// With openBusinessHome "1", the user home starts the business homepage during setup,
		// passes userId 9 on, and finishes.
		Intent business = shadowOf(user).getNextStartedActivity();
		assertEquals(BusinessHomepageActivity.class.getName(), business.getComponent().getClassName());
		assertEquals("9", business.getStringExtra("userId"));
		assertTrue(user.isFinishing());
	}
}
