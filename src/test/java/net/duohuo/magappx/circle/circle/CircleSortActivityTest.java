/*
 * Checks that CircleSortActivity, opened through a "grouplist" app link, lists one category's
 * circles and returns the tapped one to its caller. UrlScheme.toUrl starts an Intent from a plain
 * activity, and that Intent is then used to build the screen, so the link parsing is covered too.
 * The picked circle's id, fid and name come back as result extras taken from the circle's link and
 * name.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class CircleSortActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void picksACircleOfACategoryForTheCaller() throws Exception {
		server.reply("mag/circle/v1/circle/circleList", "{'success':true,'list':[{'id':5,'name':'美食','link':'magapp://businessCircle?circleId=5&fid=8'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// cateId=2 from the link is sent as cate_id=2, with p=1 for the first page.
		UrlScheme.toUrl(from, UrlScheme.appcode + "://grouplist?type=1&cateId=2&title=生活");
		CircleSortActivity screen = Robolectric.buildActivity(CircleSortActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		// The list view wraps its adapter with header and footer views; the wrapped adapter holds
		// only the circles.
		final ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		assertTrue(server.log().contains("GET /mag/circle/v1/circle/circleList {cate_id=2, p=1}"));

		// Tapping the row finishes the screen with circleId "5" and fid "8" parsed from the link,
		// and the circle name as title.
		adapter.getView(0, null, list).findViewById(R.id.item_view).performClick();
		assertTrue(screen.isFinishing());
		Intent picked = shadowOf(screen).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("5", picked.getStringExtra("circleId"));
		assertEquals("8", picked.getStringExtra("fid"));
		assertEquals("美食", picked.getStringExtra("title"));
	}
}
