/*
 * Covers the new-post square and the item views used on the show screens. The first test opens
 * NewPostSquareActivity with a title and description, loads two pages from newCardActivityPage,
 * and checks that the shared card head shows the newest post of the first page only and that it
 * can be closed. The second test builds each data view by hand, gives it parsed JSON, and checks
 * the visible fields, the Intents started on tap, and the callbacks for comment order and tab
 * changes. Debounce.reset() is called before each tap that must count.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.show.dataview.ShowCommentDetailChoiceDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadCircleDataView;
import net.duohuo.magappx.circle.show.dataview.ShowGiveGiftDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class NewPostSquareActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void theSquareHeadsItsPostsWithTheNewestUnderTheSharedCardUntilClosed() throws Exception {
		// Two posts of different types: a "show" post with an id and link, and a "forum" post with
		// a tid.
		server.reply("mag/circle/v1/circle/newCardActivityPage", "{'success':true,'list':["
				+ "{'type':'show','id':'8','title':'第一帖','link':'magapp://showView?id=8','pics':[]},"
				+ "{'type':'forum','tid':'9','title':'第二帖','pics':[]}]}");
		// The title and des extras are shown on the shared card, not taken from the server.
		Intent intent = new Intent().putExtra("title", "新帖广场").putExtra("des", "每天都有新鲜事");
		NewPostSquareActivity activity = Robolectric.buildActivity(NewPostSquareActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// two heads, two posts and the "more" row
		Server.await(() -> list.getAdapter().getCount() == 5);
		// Position 0 is the first head and position 1 the shared card; the posts follow at 2 and
		// 3.
		View card = list.getAdapter().getView(1, null, list);
		assertEquals("新帖广场", text(card, net.duohuo.core.R.id.title));
		assertEquals("每天都有新鲜事", text(card, R.id.des));
		// The card's content is the title of the first post on the first page, "第一帖".
		assertEquals("第一帖", text(card, net.duohuo.core.R.id.content));
		assertEquals("第二帖", text(list.getAdapter().getView(3, null, list), net.duohuo.core.R.id.title));
		// the next page leaves the card as it is
		server.reply("mag/circle/v1/circle/newCardActivityPage", "{'success':true,'list':[{'type':'forum','tid':'10','title':'第三帖','pics':[]}]}");
		// Asks the adapter for the next page; one more post raises the count from 5 to 6.
		activity.adapter.next();
		Server.await(() -> list.getAdapter().getCount() == 6);
		// The same card view still shows "第一帖", so only the first page sets it.
		assertEquals("第一帖", text(card, net.duohuo.core.R.id.content));

		// Tapping the card opens the post it shows: ShowDetailActivity with id "8" from the post's
		// link.
		card.findViewById(R.id.item).performClick();
		Intent post = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("8", post.getStringExtra("id"));
		// Closing removes the card head: headers drop from 2 to 1 and the count from 6 to 5.
		card.findViewById(R.id.close).performClick();
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void theSquaresItemsShowMembersCirclesGiftsAndTheChoicesOfOrderAndTab() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShowMemberDataView member = new ShowMemberDataView(activity);
		member.setData(JSON.parseObject("{'userId':'3','name':'阿依'}", ShowMember.class));
		assertEquals("阿依", text(member.getRootView(), R.id.user_name));
		// A member with no tag data has its head tag GONE.
		assertEquals(View.GONE, member.getRootView().findViewById(R.id.head_tag).getVisibility());
		member.getRootView().performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("3", home.getStringExtra("userId"));

		ShowDetailHeadCircleDataView circle = new ShowDetailHeadCircleDataView(activity);
		// The circle's des is shown in the connect view, and a tap follows the link to
		// ShowListActivity.
		circle.setData(JSON.parseObject("{'name':'茶友会','des':'喝茶聊天','link':'magapp://showList?circle_id=2'}", CircleItem.class));
		assertEquals("喝茶聊天", text(circle.getRootView(), R.id.connect));
		Debounce.reset();
		circle.getRootView().findViewById(R.id.item).performClick();
		assertEquals(ShowListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Null data hides the whole circle box instead of failing.
		circle.setData(null);
		assertEquals(View.GONE, circle.getRootView().findViewById(R.id.circle_box).getVisibility());

		ShowGiveGiftDataView gift = new ShowGiveGiftDataView(activity);
		// gift_giving_num "2" is shown as "2人送礼物"; with two gift entries the second head shows and
		// the third is GONE.
		gift.setData(JSON.parseObject("{'gift_giving_num':'2','gift_info':[{'from_user_name':'阿依','name':'鲜花','sum_num':'3'},{'from_user_name':'木沙','sum_num':'1'}]}"));
		assertEquals("2人送礼物", text(gift.getRootView(), net.duohuo.core.R.id.text));
		assertEquals(View.VISIBLE, gift.getRootView().findViewById(R.id.gift_head2).getVisibility());
		assertEquals(View.GONE, gift.getRootView().findViewById(R.id.gift_head3).getVisibility());
		// Each flipper line reads "<from_user_name>送出 <name> x<sum_num>", so the first entry gives
		// "阿依送出 鲜花 x3".
		assertEquals("阿依送出 鲜花 x3", ((TextView) ((ViewGroup) gift.getRootView().findViewById(R.id.flipper)).getChildAt(0)).getText().toString());
		// An empty gift_info swaps the gift view for the empty view.
		gift.setData(JSON.parseObject("{'gift_info':[]}"));
		assertEquals(View.GONE, gift.getRootView().findViewById(R.id.gift_view).getVisibility());
		assertEquals(View.VISIBLE, gift.getRootView().findViewById(R.id.gift_empty).getVisibility());

		// Records each value passed to order(...) so the two taps can be checked in order.
		final List<Boolean> orders = new ArrayList<>();
		ShowCommentDetailChoiceDataView choice = new ShowCommentDetailChoiceDataView(activity);
		choice.setCommentChoiceCallback(new ShowCommentDetailChoiceDataView.CommentChoiceCallback() {
			public void isPoster(boolean b) {
			}

			public void isHot(boolean b) {
			}

			public void order(boolean b) {
				orders.add(b);
			}
		});
		Debounce.reset();
		// The first tap switches the label to "最新" and reports false; the second reports true,
		// giving "[false, true]".
		choice.getRootView().findViewById(R.id.orderlayout).performClick();
		assertEquals("最新", text(choice.getRootView(), R.id.order));
		Debounce.reset();
		choice.getRootView().findViewById(R.id.orderlayout).performClick();
		assertEquals("[false, true]", orders.toString());

		final List<Integer> tabs = new ArrayList<>();
		// One tab view is made for each label, so the strip has two children.
		ShowListHeadTab tab = new ShowListHeadTab(activity, "最新", "最热");
		tab.setOnTabChangeListener(new ShowListHeadTab.OnTabChangeListener() {
			public void onTabChange(int index) {
				tabs.add(index);
			}
		});
		ViewGroup strip = (ViewGroup) tab.getTabs();
		assertEquals(2, strip.getChildCount());
		((ViewGroup) strip.getChildAt(1)).getChildAt(0).performClick();
		assertEquals("[1]", tabs.toString());
		assertEquals(View.VISIBLE, ((ViewGroup) strip.getChildAt(1)).getChildAt(1).getVisibility());
		assertEquals(View.INVISIBLE, ((ViewGroup) strip.getChildAt(0)).getChildAt(1).getVisibility());
		assertTrue(tab.getRootView() != null);
	}
}
