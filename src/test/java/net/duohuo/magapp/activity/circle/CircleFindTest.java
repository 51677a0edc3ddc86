/*
 * Drives the circle search screen and the all-circles screen under Robolectric, with JSON replies
 * registered on the Server rule for each backend action. The first test searches, checks the
 * request and the result row, and then checks the search history kept in DhDB. That history
 * outlives each activity instance, so later instances in the same test read what earlier ones
 * saved: a repeated text keeps one record, the newest comes first, and the footer clears it. The
 * second test feeds the all-list, my-group and guess endpoints, then checks the two linked lists,
 * the user's circles, the guess labels and the activity started by each click. It ends by checking
 * that finishing the screen posts a discuss_cat_change event on the EventBus.
 */
package net.duohuo.magapp.activity.circle;

import static net.duohuo.magapp.activity.circle.CircleContentListTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.Server;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.circle.bean.SearchRecord;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.TipPerference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding circles: all circles by group, the user's own circles, and the search with its history. */
@RunWith(RobolectricTestRunner.class)
public class CircleFindTest {
	/**
	 * reply() sets the JSON answer for a named action, and sent() later inspects what reached this
	 * rule.
	 */
	@Rule
	public Server server = new Server();

	@Test
	public void searchesCirclesAndKeepsTheSearchHistory() throws Exception {
		final CircleSearchActivity activity = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
		// A fresh screen starts with no history rows and its clear-history footer hidden, so the
		// history table must begin empty.
		assertEquals(0, activity.recordAdatper.getCount());
		assertEquals(View.GONE, activity.footlayoutV.getVisibility());
		((EditText) activity.findViewById(R.id.content)).setText("摄影");
		// With text entered the button reads 搜索; with nothing typed it reads 取消 and closes the
		// screen, as the end of the test checks.
		assertEquals("搜索", activity.searchV.getText().toString());

		server.reply("pro_group_searchgroup", "{'success':true,'tip':'找到1个话题','list':[{'id':'7','name':'摄影圈'}]}");
		activity.searchV.performClick();
		// The search result arrives asynchronously, so the test polls until the single row is in
		// before checking the request.
		Server.await(() -> activity.adapter.getCount() == 1);
		assertTrue(sent(server, "GET /pro_group_searchgroup", "name=摄影"));
		assertEquals("找到1个话题", ((TextView) activity.resultHeadV.findViewById(R.id.topictype)).getText().toString());
		// performItemClick counts header views, so getHeaderViewsCount() is the first data row; it
		// starts circle 7 with catid 7.
		activity.listV.performItemClick(null, activity.listV.getHeaderViewsCount(), 0);
		assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("catid"));

		// the same words once more leave one record, the newest first
		((EditText) activity.findViewById(R.id.content)).setText("钓鱼");
		activity.searchV.performClick();
		((EditText) activity.findViewById(R.id.content)).setText("摄影");
		activity.searchV.performClick();
		// Three searches but two distinct texts: the second 摄影 replaces its earlier record,
		// leaving 2.
		assertEquals(2, Ioc.get(DhDB.class).queryAll(SearchRecord.class).size());

		final CircleSearchActivity again = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
		assertEquals(2, again.recordAdatper.getCount());
		// Item 0 is the newest record, the repeated 摄影 search.
		assertEquals("摄影", again.recordAdatper.getTItem(0).getContent());
		// Header count + 1 picks the second record, 钓鱼, which runs that search again and shows the
		// result layout.
		again.listV.performItemClick(null, again.listV.getHeaderViewsCount() + 1, 0);
		Server.await(() -> sent(server, "GET /pro_group_searchgroup", "name=钓鱼"));
		assertEquals(View.VISIBLE, again.resultlayoutV.getVisibility());

		final CircleSearchActivity last = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
		// Clicking the footer empties the adapter and the DhDB table together.
		last.footlayoutV.performClick();
		assertEquals(0, last.recordAdatper.getCount());
		assertTrue(Ioc.get(DhDB.class).queryAll(SearchRecord.class).isEmpty());
		// with nothing typed the button closes the screen
		assertEquals("取消", last.searchV.getText().toString());
		last.searchV.performClick();
		assertTrue(last.isFinishing());
	}

	@Test
	public void listsAllCirclesByGroupAndTheUsersOwn() throws Exception {
		server.reply("pro_group_alllist", "{'success':true,'data':[{'fid':'1','name':'生活','_child':[{'id':'7','name':'摄影圈'},{'id':'8','name':'钓鱼'}]},"
				+ "{'fid':'2','name':'兴趣','_child':[{'id':'9','name':'跑步'}]}]}");
		server.reply("pro_group_mygroup", "{'success':true,'list':[{'id':'7','name':'摄影圈','content':'今天的云','newcount':120,'isjointop':true},"
				+ "{'id':'5','name':'读书','content':'','newcount':0,'ismanagertop':true}]}");
		server.reply("pro_group_guessyoulike", "{'success':true,'list':[{'id':'11','name':'美食'},{'id':'12','name':'旅行'}]}");
		final CircleAllMyActivity activity = Robolectric.buildActivity(CircleAllMyActivity.class, new Intent().putExtra("tomy", "1")).setup().get();
		Server.await(() -> activity.adapterleft.getCount() == 2 && activity.myTopicAdapter.getCount() == 2
				&& activity.exchangeV.getVisibility() == View.VISIBLE);
		// With tomy set to 1 the pager starts on item 1.
		assertEquals(1, activity.pagerV.getCurrentItem());
		// The right list flattens the children of every group: 摄影圈 0, 钓鱼 1, 跑步 2. Each left group
		// stores the index of its first child, so 兴趣 gets 2, and each child carries its group's
		// name as catname.
		assertEquals(2, activity.adapterleft.getTItem(1).getInt("position"));
		assertEquals("兴趣", activity.adapterright.getTItem(2).getString("catname"));
		// the time of this look is sent next time
		assertTrue(Ioc.get(TipPerference.class).viewalltopictimet > 0);

		// the guesses fill the labels; the rest hide
		assertEquals("美食", activity.laberTexts[0].getText().toString());
		// Only two guesses came back, so label 2 is hidden.
		assertEquals(View.GONE, activity.laberTexts[2].getVisibility());
		activity.laberTexts[1].performClick();
		assertEquals("12", shadowOf(activity).getNextStartedActivity().getStringExtra("catid"));

		// opening one of the user's circles clears its count of new posts
		activity.listV.performItemClick(null, activity.listV.getHeaderViewsCount(), 0);
		assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("catid"));
		// The row for circle 7 had newcount 120; the click sets it to 0 in the adapter item at
		// once.
		assertEquals(0, activity.myTopicAdapter.getTItem(0).getInt("newcount"));
		// the line above a heading hides; a recycled row shows it again
		View first = activity.myTopicAdapter.getView(0, null, activity.listV);
		assertEquals(View.GONE, first.findViewById(R.id.line).getVisibility());
		// Passing first as convertView reuses the row whose line was hidden, so getView has to set
		// the line's visibility both ways.
		assertEquals(View.VISIBLE, activity.myTopicAdapter.getView(1, first, activity.listV).findViewById(R.id.line).getVisibility());

		// Header count + 1 is 钓鱼, the second flattened child, hence catid 8.
		activity.rightListV.performItemClick(null, activity.rightListV.getHeaderViewsCount() + 1, 0);
		assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("catid"));
		activity.searchFormV.performClick();
		assertEquals(CircleSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		final boolean[] changed = new boolean[1];
		// The listener is registered after all the clicks, so only the finish below can set the
		// flag; the flag is polled rather than asserted at once.
		Ioc.get(EventBus.class).registerListener("discuss_cat_change", "test", new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				changed[0] = true;
				return super.doInUI(event);
			}
		});
		activity.finish();
		Server.await(() -> changed[0]);
	}
}
