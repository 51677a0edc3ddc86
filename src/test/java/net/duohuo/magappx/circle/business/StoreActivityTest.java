/*
 * Opens the store list of business 9 from its storeActivity link, waits for the one store in the
 * reply and checks that its row shows placeDes as its text. Only one request must have been made,
 * and a tap on the row opens the map screen at the store's latitude.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.duohuo.magappx.chat.activity.ChatMapActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsTheStoresOfABusinessAndAStoreOpensItsPlace() throws Exception {
		server.reply("mag/circle/v1/Business/storeList", "{'success':true,'list':[{'title':'解放路店','placeDes':'解放路1号','lat':43.9,'lng':81.3}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://storeActivity?userId=9");
		StoreActivity screen = Robolectric.buildActivity(StoreActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		AbsListView list = screen.findViewById(R.id.listview);
		final ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		View row = adapter.getView(0, null, list);
		assertEquals("解放路1号", ((TextView) row.findViewById(net.duohuo.core.R.id.content)).getText().toString());
		// The whole trimmed log is one line: userId 9 from the link is sent as user_id, on page 1.
		assertEquals("GET /mag/circle/v1/Business/storeList {user_id=9, p=1}", server.log().trim());
		row.findViewById(R.id.layout).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChatMapActivity.class.getName(), map.getComponent().getClassName());
		// The latitude is compared with a delta of 0, so the 43.9 from the reply must arrive
		// unchanged.
		assertEquals(43.9, map.getDoubleExtra("latitude", 0), 0);
	}
}
