/*
 * Opens the business list of circle 4 from its businessCircle link and checks what the one reply
 * drives. The data part sets the title bar and the floating button, and the list part gives one
 * merchant row. Tapping the row opens that merchant's user home, and the floating button follows
 * float_link to the all-businesses screen. The third bar action opens a screen with circle id 4.
 * Debounce is reset before the floating button tap, and the main looper is idled before the bar
 * tap.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BusinessListActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsTheCirclesBusinessesAndARowOpensItsHome() throws Exception {
		server.reply("mag/circle/v1/Business/businessList", "{'success':true,'data':{'name':'美食商家','float_link':'magapp://allBusiness?circleId=4'},"
				+ "'list':[{'userId':'9','name':'老街面馆','click':3,'shopAddress':'解放路1号','openBusinessHome':'1'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://businessCircle?circleId=4");
		BusinessListActivity list = Robolectric.buildActivity(BusinessListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView listView = list.findViewById(R.id.listview);
		final ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		Server.await(() -> adapter.getCount() == 1);
		// The title comes from the data name in the reply, not from the link.
		assertEquals("美食商家", ((TextView) list.findViewById(R.id.navi_title)).getText().toString());

		View row = adapter.getView(0, null, listView);
		// The row title is the merchant name, found under the core module's title id.
		assertEquals("老街面馆", ((TextView) row.findViewById(net.duohuo.core.R.id.title)).getText().toString());
		row.findViewById(R.id.merchantLayout).performClick();
		Intent home = shadowOf(list).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("9", home.getStringExtra("userId"));

		// the floating ad shows once the circle has one, and opens its link
		// the row was tapped outside a window, where ButterKnife's taps don't come back by themselves
		Debounce.reset();
		assertEquals(View.VISIBLE, list.findViewById(R.id.floatButton).getVisibility());
		list.findViewById(R.id.floatButton).performClick();
		// The button's link, allBusiness with circleId 4, is what selects AllBusinessActivity.
		assertEquals(AllBusinessActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// Runs the work queued on the main looper so that it is done before the bar tap.
		shadowOf(Looper.getMainLooper()).idle();
		list.findViewById(R.id.navi_action_third).performClick();
		// The third bar action passes the circle id 4 from the link on as circle_id.
		assertEquals("4", shadowOf(list).getNextStartedActivity().getStringExtra("circle_id"));
	}
}
