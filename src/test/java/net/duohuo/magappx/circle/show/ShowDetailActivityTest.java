/*
 * Checks ShowDetailActivity opened through a "showView" link for post 11. The reply from showView
 * carries the comments, the circle card and the gift summary; the comments fill the list while the
 * circle and gifts fill views found on the screen. Tapping the order bar requests the post again
 * with order=desc, and tapping the circle card then opens the circle's link.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.internal.Debounce;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.DoubleClick;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheCircleCardTheGiftsAndTheCommentsInTheOrderPicked() throws Exception {
		// One reply has three parts: two comment strings, a circle whose link points at
		// showMember, and a gift block with a giving count of 2.
		server.reply("mag/circle/v1/show/showView", "{'success':true,'data':{'id':'11','content':'今天的拌面','comments':['小王: 好吃','小李: 想去'],"
				+ "'circle':{'name':'美食','des':'吃遍伊犁','link':'magapp://showMember?circle_id=5'},"
				+ "'gift':{'id':'11','to_user_id':'3','gift_giving_num':'2','gift_info':[{'from_user_name':'小王','name':'花','sum_num':'1'}]}}}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://showView?id=11");
		ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView list = detail.findViewById(R.id.listview);
		final ListAdapter comments = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The wrapped adapter holds the two comments, the first being "小王: 好吃".
		Server.await(() -> comments.getCount() == 2);
		assertEquals("小王: 好吃", comments.getItem(0));
		assertEquals("美食", ((TextView) detail.findViewById(net.duohuo.core.R.id.title)).getText().toString());
		assertEquals("2人送礼物", ((TextView) detail.findViewById(net.duohuo.core.R.id.text)).getText().toString());

		// The order tap sends order=desc and relabels the bar "最新".
		detail.findViewById(R.id.orderlayout).performClick();
		Server.await(() -> server.log().contains("GET /mag/circle/v1/show/showView {id=11, order=desc}"));
		assertEquals("最新", ((TextView) detail.findViewById(R.id.order)).getText().toString());

		// the card takes a tap of its own, however soon after the order bar's
		Debounce.reset();
		// DoubleClick keeps its own state apart from Debounce, so both are reset before the card
		// tap.
		DoubleClick.reset();
		// The card follows the circle's showMember link, which opens ShowMemberActivity.
		detail.findViewById(R.id.item).performClick();
		assertEquals(ShowMemberActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
