/*
 * Checks the card list. It loads page 1 of vipCardPage into a ListView, each row shows the card
 * name and opens its link, and the right navigation text switches the same list to
 * vipUsedCardPage. The rows helper unwraps the data adapter from the ListView's adapter, so counts
 * and views leave out header and footer rows.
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
public class CardlistActivityTest {
	@Rule
	public Server server = new Server();

	ListAdapter rows(ListView list) {
		// ListView wraps its adapter in HeaderViewListAdapter only when it has headers or footers,
		// so this cast relies on the list having one.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void listsTheCardsThatOpenTheirPagesThenTheUsedTickets() throws Exception {
		server.reply("mag/user/v1/Card/vipCardPage", "{'success':true,'data':{'list':[{'id':'c1','name':'金卡','num':2,'link':'http://m.app.example/card/c1'}]}}");
		// The card page nests its list inside data, while the used-card page's data is the array
		// itself. The two pages are read in different shapes.
		server.reply("mag/user/v1/card/vipUsedCardPage", "{'success':true,'data':[{'id':'t1','name':'满减券','num':1}]}");
		Debounce.reset();
		CardlistActivity activity = Robolectric.buildActivity(CardlistActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		Server.await(() -> rows(list).getCount() == 1);
		assertTrue(server.log().contains("GET /mag/user/v1/Card/vipCardPage {p=1}"));
		View row = rows(list).getView(0, null, list);
		assertEquals("金卡", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.performClick();
		// The row click starts an activity whose data is the card's link.
		assertEquals("http://m.app.example/card/c1", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.text_right).performClick();
		// The count is 1 again, but now for the used list. The log check that follows confirms the
		// switch.
		Server.await(() -> rows(list).getCount() == 1);
		assertTrue(server.log().contains("GET /mag/user/v1/card/vipUsedCardPage {p=1}"));
		assertEquals("满减券", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.name)).getText().toString());
	}
}
