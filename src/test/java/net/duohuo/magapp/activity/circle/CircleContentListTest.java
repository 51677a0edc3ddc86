/*
 * Tests the circle screens against a Server rule whose replies are set by page name. The screens
 * covered are the content list (hot posts, the join button, sort and label tabs, sub-circles,
 * paging), the info page (members, following, leaving), the rankings and the notices. Replies
 * arrive off the test thread, so most checks poll with Server.await. The sent helper then scans
 * the server's log to show what each request carried. Lists that run a pull-down animation before
 * loading need pass to move the main looper on before their request goes out.
 */
package net.duohuo.magapp.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import net.duohuo.core.Server;
import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A circle's content list, its info page, its rankings and its notices. */
@RunWith(RobolectricTestRunner.class)
public class CircleContentListTest {
	@Rule
	public Server server = new Server();

	/**
	 * hasjoin is filled in through %d: with 0 the join button shows, and with 1 it is hidden.
	 */
	static final String INFO = "{'success':true,'name':'摄影圈','des':'爱拍照','joinscounts':3,'joins':[{'faceurl':'','manage':1}],'hasjoin':%d,'labels':[],'actions':[]}";
	/**
	 * A single list entry: a plain post with no pictures.
	 */
	static final String POST = "{'id':'41','title':'今天的云','highlight':0,'digest':0,'heats':0,'show_type':1,'applaud':0,'isapplaud':0,'comment':0,'username':'阿明','slidepicurl':[]}";

	/** Whether the server got a request line that starts so ("POST /path") and holds each param ("k=v"). */
	public static boolean sent(Server server, String request, String... params) throws Exception {
		// Each log line is checked on its own, so the request and all its params must appear in
		// one line.
		for (String line : server.log().split("\n")) {
			// Ending the prefix with " {" pins the path, so GET /pro_group_topiccontentlist does
			// not match a longer path that starts the same way.
			boolean all = line.startsWith(request + " {");
			for (String param : params) {
				// A param must be followed by a comma or the closing brace. So p=2 does not match
				// p=20, and id= matches only an empty id.
				all &= line.contains(param + ",") || line.contains(param + "}");
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void listsTheCirclePostsJoinsItAndOpensItsInfo() throws Exception {
		server.reply("pro_group_topiclistinfo", String.format(INFO, 0));
		server.reply("pro_group_topiccontentlist", "{'success':true,'hots':[{'title':'精选一'}],'list':[" + POST + "]}");
		final CircleContentListActivity activity = Robolectric.buildActivity(CircleContentListActivity.class,
				new Intent().putExtra("catid", "7")).setup().get();
		// The test waits for both replies: the list from the content list reply, and the title
		// from the info reply.
		Server.await(() -> activity.listAdapter.getCount() == 1 && "摄影圈".equals(activity.getTitle().toString()));
		// Hot posts become rows in containerV, apart from the paged list.
		assertEquals("精选一", ((TextView) activity.containerV.getChildAt(0).findViewById(R.id.content)).getText().toString());
		// joinscounts 3 is shown as 等3人参与.
		assertEquals("等3人参与", activity.peoplenumV.getText().toString());
		assertEquals(View.VISIBLE, activity.joinV.getVisibility());

		server.reply("pro_group_joingroupcat", "{'success':true}");
		// The info reply now says joined, which is what the screen shows after the join succeeds.
		server.reply("pro_group_topiclistinfo", String.format(INFO, 1));
		activity.joinV.performClick();
		Server.await(() -> activity.joinV.getVisibility() == View.GONE);
		assertTrue(sent(server, "POST /pro_group_joingroupcat", "catid=7"));

		activity.headlayoutV.performClick();
		// Tapping the head opens CircleInfoActivity with the same catid.
		Intent info = shadowOf(activity).getNextStartedActivity();
		assertEquals(CircleInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("7", info.getStringExtra("catid"));
	}

	@Test
	public void aFailedNextPageKeepsThePostsAndHotPosts() throws Exception {
		server.reply("pro_group_topiclistinfo", String.format(INFO, 1));
		server.reply("pro_group_topiccontentlist", "{'success':true,'hots':[{'title':'精选一'}],'list':[" + POST + "]}");
		final CircleContentListActivity activity = Robolectric.buildActivity(CircleContentListActivity.class,
				new Intent().putExtra("catid", "7")).setup().get();
		Server.await(() -> activity.listAdapter.getCount() == 1 && activity.containerV.getChildCount() == 1);
		// A null reply leaves the page missing, which the list shows as HTTP 404 in its tips.
		server.reply("pro_group_topiccontentlist", null);
		// showNext asks for the second page, which goes out as p=2.
		activity.listAdapter.showNext();
		Server.await(() -> "HTTP 404".equals(((TextView) activity.listV.findViewById(R.id.tips)).getText().toString()));
		assertTrue(sent(server, "GET /pro_group_topiccontentlist", "p=2"));
		// The failed page leaves both the post and the hot post in place.
		assertEquals(1, activity.listAdapter.getCount());
		assertEquals(1, activity.containerV.getChildCount());
	}

	@Test
	public void sortTabsLabelsSubCirclesAndHotPostsFold() throws Exception {
		// This reply, with one label and haschilds set, is expected to give five tabs.
		server.reply("pro_group_topiclistinfo", "{'success':true,'name':'摄影圈','joins':[],'hasjoin':1,'haschilds':1,'labels':[{'name':'风景','id':'33'}]}");
		server.reply("pro_group_topiccontentlist", "{'success':true,'list':[],'hots':[{'title':'一'},{'title':'二'},{'title':'三'},{'title':'四'},{'title':'五'}]}");
		server.reply("pro_group_topiccolumnchild", "{'success':true,'list':[{'id':'71','name':'人像'}]}");
		final CircleContentListActivity activity = Robolectric.buildActivity(CircleContentListActivity.class,
				new Intent().putExtra("catid", "7")).setup().get();
		// The test waits for all five hot posts and all five tabs before checking the fold.
		Server.await(() -> activity.containerV.getChildCount() == 5
				&& ((ViewGroup) activity.secTabView.findViewById(R.id.view_sec_tabs)).getChildCount() == 5);
		// four hot posts show until the rest are opened
		assertEquals(View.GONE, activity.containerV.getChildAt(4).getVisibility());
		assertEquals(View.VISIBLE, activity.openV.getVisibility());
		activity.openV.performClick();
		assertEquals(View.VISIBLE, activity.containerV.getChildAt(4).getVisibility());

		// a label narrows the list, a sort order lists the whole circle again
		tab(activity.secTabView, 3);
		pass(1000);
		// The label's id 33 is sent together with the circle's catid.
		Server.await(() -> sent(server, "GET /pro_group_topiccontentlist", "catid=7", "id=33"));
		// bheadlayoutV is hidden while a label narrows the list.
		assertEquals(View.GONE, activity.bheadlayoutV.getVisibility());
		// a list takes no refresh while one is under way
		Server.await(() -> "刷新完成".equals(((TextView) activity.listV.findViewById(R.id.tips)).getText().toString()));
		tab(activity.secTabView, 2);
		pass(1000);
		// A request with id= and nothing after it shows that the label was dropped for the sort
		// order hot.
		Server.await(() -> sent(server, "GET /pro_group_topiccontentlist", "order=hot", "id="));

		// the last tab lists the sub-circles, each opening as a circle
		tab(activity.secTabView, 4);
		pass(1000);
		// The sub-circles fill chilrenAdapter instead of the post list.
		Server.await(() -> activity.chilrenAdapter.getCount() == 1);
		assertTrue(sent(server, "GET /pro_group_topiccolumnchild", "catid=7"));
		// performItemClick takes the row, its list position counting headers, and an id; the
		// sub-circle's id 71 goes out as the new screen's catid.
		activity.listV.performItemClick(rowOf(activity.listV, 0), activity.listV.getHeaderViewsCount(), 0);
		assertEquals("71", shadowOf(activity).getNextStartedActivity().getStringExtra("catid"));
	}

	@Test
	public void infoLeavesTheCircleAndFollowsAMember() throws Exception {
		// The token is set in memory so that the info page treats the user as signed in.
		Ioc.get(UserPerference.class).token = "tk";
		server.reply("pro_group_topicinfo", "{'success':true,'list':[{'userid':'9','nickname':'小周','isfriend':0},{'userid':'997','nickname':'我'}],"
				+ "'extra':{'info':{'name':'摄影圈','des':'爱拍照','topic':[{'id':'9','faceurl':''}],'hasJoin':true,'ismanager':false}}}");
		final CircleInfoActivity activity = Robolectric.buildActivity(CircleInfoActivity.class,
				new Intent().putExtra("catid", "7")).setup().get();
		// 退出话题 shows that the reply's hasJoin true was read.
		Server.await(() -> "退出话题".equals(activity.joinTopicV.getText().toString()));
		assertEquals("摄影圈", ((TextView) activity.headView.findViewById(R.id.topicname)).getText().toString());
		// With hasJoin true and ismanager false, the apply view is shown.
		assertEquals(View.VISIBLE, activity.applyThemeV.getVisibility());
		final boolean[] changed = new boolean[1];
		// Listens for topic_join_change under the key test, to show that leaving is announced on
		// the EventBus.
		Ioc.get(EventBus.class).registerListener("topic_join_change", "test", new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				changed[0] = true;
				return super.doInUI(event);
			}
		});

		// the member list: the user's own row has no follow button; following turns it into a message button
		ListView list = activity.listV;
		View mine = rowOf(list, 1);
		assertEquals(View.GONE, mine.findViewById(R.id.relation).getVisibility());
		server.reply("pro_user_fansadd", "{'success':true}");
		final TextView relation = (TextView) rowOf(list, 0).findViewById(R.id.relation);
		assertEquals("关注", relation.getText().toString());
		relation.performClick();
		// The row is fetched again on each poll, so the check reads the row as the list lays it
		// out now.
		Server.await(() -> "私信".equals(((TextView) rowOf(list, 0).findViewById(R.id.relation)).getText().toString()));
		// Following sends the member's userid 9.
		assertTrue(sent(server, "POST /pro_user_fansadd", "userid=9"));

		// a refusal leaves the member in and shows why
		server.reply("pro_group_exitgroupcat", "{'success':false,'msg':'圈主不能退出'}");
		activity.joinTopicV.performClick();
		// toast returns null before any toast appears, and equals on the expected text keeps the
		// wait polling until then.
		Server.await(() -> "圈主不能退出".equals(toast()));
		assertEquals("退出话题", activity.joinTopicV.getText().toString());

		server.reply("pro_group_exitgroupcat", "{'success':true}");
		activity.joinTopicV.performClick();
		// The test waits for both the label change and the event, since either may come first.
		Server.await(() -> "加入话题".equals(activity.joinTopicV.getText().toString()) && changed[0]);
		assertTrue(sent(server, "POST /pro_group_exitgroupcat", "catid=7"));
	}

	@Test
	public void rankingsListByPeriodAndOpenTheirEntries() throws Exception {
		// Four entries; the second and third have no name or heat.
		server.reply("pro_group_grouptop", "{'success':true,'list':[{'id':'1','name':'甲','hot':90},{'id':'2'},{'id':'3'},{'id':'4','name':'丁'}]}");
		final CircleTopActivity top = Robolectric.buildActivity(CircleTopActivity.class).setup().get();
		// The rankings list runs its pull-down animation before it loads, so the looper is moved
		// on first.
		pass(1000);
		Server.await(() -> top.adapter.getCount() == 4);
		// The first request asks for the day period.
		assertTrue(sent(server, "GET /pro_group_grouptop", "type=day"));
		View fourth = rowOf(top.listV, 3);
		assertEquals("4", ((TextView) fourth.findViewById(R.id.paimingtext)).getText().toString());
		assertEquals(View.GONE, fourth.findViewById(R.id.paiming).getVisibility());
		// The heat 90 is shown with ℃ appended.
		assertEquals("90℃", ((TextView) rowOf(top.listV, 0).findViewById(R.id.hot)).getText().toString());
		tab(top.secTabView, 1);
		pass(1000);
		Server.await(() -> sent(server, "GET /pro_group_grouptop", "type=week") && top.adapter.getCount() == 4);
		// The position counts the list's headers; the fourth entry's id 4 opens as catid.
		top.listV.performItemClick(rowOf(top.listV, 3), 3 + top.listV.getHeaderViewsCount(), 0);
		assertEquals("4", shadowOf(top).getNextStartedActivity().getStringExtra("catid"));

		// the hall of fame and a circle's own ranking show each user's pictures
		server.reply("pro_group_usertop", "{'success':true,'list':[{'userid':'9','nickname':'小周','pics':[{'url':'http://img.example/a.jpg'}]}]}");
		final CircleUserTopActivity users = Robolectric.buildActivity(CircleUserTopActivity.class).setup().get();
		Server.await(() -> users.adapter.getCount() == 1);
		assertTrue(sent(server, "GET /pro_group_usertop", "type=daren"));
		// The reply's url field comes out of the adapter item as picurl.
		assertEquals("http://img.example/a.jpg", users.adapter.getTItem(0).getJSONArray("pics").getJSONObject(0).getString("picurl"));

		server.reply("pro_group_topicusertop", "{'success':true,'list':[{'userid':'9','nickname':'小周','pics':[]}]}");
		final CircleInfoUserTopActivity circleUsers = Robolectric.buildActivity(CircleInfoUserTopActivity.class,
				new Intent().putExtra("labelid", "7")).setup().get();
		Server.await(() -> circleUsers.adapter.getCount() == 1);
		// The circle's own ranking asks for tday first.
		assertTrue(sent(server, "GET /pro_group_topicusertop", "catid=7", "type=tday"));
		// The tab at index 2 asks for month.
		tab(circleUsers.sectabviewV, 2);
		pass(1000);
		// The test waits for the request first and then for the list, so the count checked belongs
		// to the new reply.
		Server.await(() -> sent(server, "GET /pro_group_topicusertop", "catid=7", "type=month"));
		Server.await(() -> circleUsers.adapter.getCount() == 1);
		circleUsers.listV.performItemClick(rowOf(circleUsers.listV, 0), circleUsers.listV.getHeaderViewsCount(), 0);
		assertEquals("9", shadowOf(circleUsers).getNextStartedActivity().getStringExtra("userid"));
	}

	@Test
	public void noticesListAndClearAfterConfirming() throws Exception {
		// Two notices: action 1 carries a comment with the original text, and action 2 carries a
		// picture.
		server.reply("pro_group_msglist", "{'success':true,'list':[{'username':'小周','content':'好看','org_text':'今天的云','org_pic':'','action':1},"
				+ "{'username':'阿明','content':'','org_text':'','org_pic':'http://img.example/a.jpg','action':2}]}");
		final NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		Server.await(() -> activity.adapter.getCount() == 2);
		View comment = rowOf(activity.listV, 0);
		assertEquals("好看", ((TextView) comment.findViewById(R.id.content)).getText().toString());
		assertEquals("今天的云", ((TextView) comment.findViewById(R.id.oldcontent)).getText().toString());
		View praise = rowOf(activity.listV, 1);
		assertEquals(View.VISIBLE, praise.findViewById(R.id.praise).getVisibility());
		assertEquals(View.VISIBLE, praise.findViewById(R.id.pic).getVisibility());

		// a refused clearing keeps the notices
		server.reply("pro_group_cleargroupmsg", "{'success':false,'msg':'清空失败'}");
		activity.findViewById(R.id.navi_action_text).performClick();
		// The clearing goes ahead only after the dialog's confirm button is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		Server.await(() -> "清空失败".equals(toast()));
		// A refused clearing keeps both notices and shows the server's msg.
		assertEquals(2, activity.adapter.getCount());

		server.reply("pro_group_cleargroupmsg", "{'success':true}");
		activity.findViewById(R.id.navi_action_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
		Server.await(() -> activity.adapter.getCount() == 0);
		// With no params, sent checks only the method and path.
		assertTrue(sent(server, "GET /pro_group_cleargroupmsg"));
	}

	/** Lets time pass on the main looper (for the lists' pull-down animation before they load). */
	public static void pass(long millis) {
		// idleFor runs the tasks posted to the main looper within millis of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Clicks the tab at index of a tab row. */
	public static void tab(View secTabView, int index) {
		((ViewGroup) secTabView.findViewById(R.id.view_sec_tabs)).getChildAt(index).performClick();
	}

	/** The text of the app's latest toast (a custom view). */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Before any toast has been shown, null is returned instead of throwing.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.ivory_toast_text)).getText().toString();
	}

	/** The list row of the adapter's item at position. */
	static View rowOf(ListView list, int position) {
		// Measuring and laying out the list at 1080 by 5000 px creates its row views, so a short
		// list fits in full and each row is a child.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 5000);
		// Children are counted from the first visible position, and headers come before items. For
		// example, item 0 under one header with nothing scrolled is child 1.
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}
}
