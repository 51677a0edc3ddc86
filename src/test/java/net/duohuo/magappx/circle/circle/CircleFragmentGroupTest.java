/*
 * Drives the circle screens under Robolectric against a canned server that answers each API path
 * with fixed JSON and logs every request as "METHOD /path {params}". The first test attaches
 * CircleFragmentGroup to a host activity, waits for its classified list to arrive, then checks how
 * each class's circles pair into rows and that a "circle_join_change" event reloads the list. The
 * later tests build single data views by hand, feed them parsed JSON, click them, and read either
 * the started Intent or the result the host activity was given. Joining is checked on both paths:
 * the row or head updates before the answer, and a refusal from the server restores or keeps the
 * not-joined state. Every click that should count runs after Debounce.reset(), because taps close
 * together are otherwise swallowed.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.AllCircleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleBasicInfomationDataView;
import net.duohuo.magappx.circle.circle.dataview.JoinCircleDataView;
import net.duohuo.magappx.circle.circle.dataview.PraiseDataView;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.circle.model.PraiseItem;
import net.duohuo.magappx.circle.forum.ThreadInfoActivity;
import net.duohuo.magappx.circle.forum.ThreadMemberActivity;
import net.duohuo.magappx.circle.forum.dataview.FroumListHeadDataView;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.show.ShowListActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentGroupTest {
	/**
	 * Per-test fake server; each test registers replies with reply(path, json) before the screen
	 * asks, and reads what was sent from log().
	 */
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Clears the shared tap debounce so a click from a previous test cannot block the first
		// click of this one.
		Debounce.reset();
	}

	/**
	 * Reads the text of the TextView with this id inside parent; it throws a ClassCastException if
	 * the view is not a TextView.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Sets up Ioc on the test application and stores user id 5 in UserPreference, then returns a
	 * plain activity to host data views.
	 */
	static Activity signedIn() {
		Ioc.init(RuntimeEnvironment.getApplication());
		// the progress of a request shows over the screen on top
		Ioc.get(ActivityManager.class);
		// The activity is created only after ActivityManager has been fetched, so it can be the
		// screen the request progress is shown over.
		Activity activity = Robolectric.setupActivity(Activity.class);
		UserPreference user = Ioc.get(UserPreference.class);
		// commit() writes the id to the stored preference; setUserId alone only changes the
		// object.
		user.setUserId(5);
		user.commit();
		return activity;
	}

	@Test
	public void theGroupsShowTwoCirclesARowUnderTheirClassAndReloadWhenACircleIsJoined() throws Exception {
		// One class "生活" with three circles; only the first has a post count and a link, so the
		// rows show which fields are optional.
		server.reply("mag/circle/v1/circle/circleClassifyList", "{'success':true,'tops':[],'list':[{'name':'生活','circle_list':["
				+ "{'name':'美食','post_today':3,'link':'magapp://showList?circle_id=1'},{'name':'旅行'},{'name':'摄影'}]}]}");
		final CircleFragmentGroup fragment = new CircleFragmentGroup();
		// An empty arguments Bundle is set because the fragment is given arguments before it is
		// added.
		fragment.setArguments(new Bundle());
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, so getView() is ready on the next line.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertEquals("圈子", text(fragment.getView(), R.id.navi_title));
		final ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
		// the tops head, two rows and the "more" row
		Server.await(() -> list.getAdapter().getCount() == 4);
		// Position 0 is the empty tops head, so position 1 is the first row: the class name plus
		// the first two circles.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("生活", text(first, net.duohuo.core.R.id.text));
		// The names view shows the row's second circle, "旅行", so the left slot holds "美食".
		assertEquals("旅行", text(first, R.id.names));
		// The number comes from post_today of the left circle, 3; "旅行" has no post_today, which is
		// why its numbers view stays INVISIBLE.
		assertEquals("3", text(first, R.id.number));
		assertEquals(View.INVISIBLE, first.findViewById(R.id.numbers).getVisibility());
		// The second row holds only "摄影": the class title is GONE because only a class's first row
		// shows it, and the right slot is INVISIBLE because three circles leave the row one short.
		View second = list.getAdapter().getView(2, null, list);
		assertEquals(View.GONE, second.findViewById(net.duohuo.core.R.id.text).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.item_right).getVisibility());
		first.findViewById(R.id.item_left).performClick();
		Intent circle = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowListActivity.class.getName(), circle.getComponent().getClassName());
		assertEquals("1", circle.getStringExtra("circle_id"));

		Ioc.get(EventBus.class).fireEvent("circle_join_change");
		// split(...).length of 3 means the path occurs twice in the log: the first load plus the
		// reload caused by the event.
		Server.await(() -> server.log().split("circleClassifyList").length == 3);
	}

	@Test
	public void aCircleIsJoinedFromItsRowOrItsInformationAndAPraiseOpensItsGiver() throws Exception {
		server.reply("mag/circle/v1/show/circleAttention", "{'success':true}");
		Activity activity = signedIn();
		// A one-element array lets the anonymous listener set a flag the lambda below can read.
		final boolean[] changed = {false};
		Ioc.get(EventBus.class).registerListener("circle_join_change", "test", new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				changed[0] = true;
				return super.doInUI(event);
			}
		});
		JoinCircleDataView row = new JoinCircleDataView(activity);
		row.setData(JSON.parseObject("{'id':6,'name':'美食','isjoined':false}", CircleItem.class));
		// An unjoined circle shows its add button; after the tap it is hidden at once, before the
		// reply arrives.
		assertEquals(View.VISIBLE, row.getRootView().findViewById(R.id.add).getVisibility());
		row.getRootView().findViewById(R.id.add).performClick();
		// the row shows the circle joined before the server answered
		assertEquals(View.GONE, row.getRootView().findViewById(R.id.add).getVisibility());
		Server.await(() -> changed[0]);
		// The join posts the circle's id, 6, to circleAttention; the event listener above fires
		// once that request is done.
		assertTrue(server.log().contains("POST /mag/circle/v1/show/circleAttention {circle_id=6}"));

		final CircleBasicInfomationDataView info = new CircleBasicInfomationDataView(activity);
		// card_sharedata is included for the information view; it is parsed as a plain JSONObject,
		// not a model class.
		info.setData(JSON.parseObject("{'id':4,'name':'伊犁','isjoined':false,'card_sharedata':{'title':'伊犁'}}"));
		assertEquals("+ 加入", text(info.getRootView(), R.id.add));
		// Reset before each click: the earlier tap on the row is too recent and would otherwise be
		// ignored.
		Debounce.reset();
		info.getRootView().findViewById(R.id.add).performClick();
		Server.await(() -> "已加入".equals(text(info.getRootView(), R.id.add)));
		// A joined circle with a fid shows "已关注" instead of "已加入".
		info.setData(JSON.parseObject("{'id':4,'fid':'2','isjoined':true}"));
		assertEquals("已关注", text(info.getRootView(), R.id.add));
		Debounce.reset();
		// Tapping the whole view opens ThreadInfoActivity for that fid, "2", with type_share "1".
		info.getRootView().performClick();
		Intent forum = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThreadInfoActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals("1", forum.getStringExtra("type_share"));
		assertEquals("2", forum.getStringExtra("fid"));

		PraiseDataView praise = new PraiseDataView(activity);
		// The praise row shows the giver's name, and a tap opens UserHomeActivity for userId "3".
		praise.setData(JSON.parseObject("{'userId':'3','user':{'name':'阿依','head':''}}", PraiseItem.class));
		assertEquals("阿依", text(praise.getRootView(), R.id.user_name));
		Debounce.reset();
		praise.getRootView().performClick();
		Intent giver = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), giver.getComponent().getClassName());
		assertEquals("3", giver.getStringExtra("userId"));

		AllCircleDataView pick = new AllCircleDataView(activity);
		// AllCircleDataView picks a circle for the caller: the fid 7 from the link's query is put
		// in the result and the host activity finishes with RESULT_OK.
		pick.setData(JSON.parseObject("{'name':'美食','link':'magapp://showList?circleId=1&fid=7'}", CircleItem.class));
		Debounce.reset();
		pick.getRootView().performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("fid"));
	}

	@Test
	public void aCircleRowTheServerRefusedToJoinShowsNotJoinedAgain() throws Exception {
		// The server refuses the join, so the row's change on the tap has to be undone.
		server.reply("mag/circle/v1/show/circleAttention", "{'success':false}");
		final JoinCircleDataView row = new JoinCircleDataView(signedIn());
		row.setData(JSON.parseObject("{'id':6,'name':'美食','isjoined':false}", CircleItem.class));
		row.getRootView().findViewById(R.id.add).performClick();
		// The button is hidden straight away, as in the successful case.
		assertEquals(View.GONE, row.getRootView().findViewById(R.id.add).getVisibility());
		// Once the refusal arrives, the add button is shown again.
		Server.await(() -> row.getRootView().findViewById(R.id.add).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theForumHeadShowsItsModeratorsAndFansAndJoinsOnlyWhenTheServerTookIt() throws Exception {
		// First join attempt is refused; the reply is swapped to success further down.
		server.reply("mag/circle/v1/show/circleAttention", "{'success':false}");
		Activity activity = signedIn();
		final FroumListHeadDataView head = new FroumListHeadDataView(activity);
		// One member entry with one moderator and two fans.
		head.setData(JSON.parseObject("{'id':3,'fid':'5','name':'茶友会','joined':false,'member':[{'moderators':[{'name':'阿依'}],"
				+ "'fansList':[{'head':''},{'head':''}]}]}", ThreadCircle.class));
		// The moderators_count view shows the moderator's name, not a number.
		assertEquals("阿依", text(head.getRootView(), R.id.moderators_count));
		// With one moderator the second moderator head is GONE; with two fans head2 shows and
		// head3 is GONE.
		assertEquals(View.GONE, head.getRootView().findViewById(R.id.user_head2).getVisibility());
		assertEquals(View.VISIBLE, head.getRootView().findViewById(R.id.head2).getVisibility());
		assertEquals(View.GONE, head.getRootView().findViewById(R.id.head3).getVisibility());

		head.getRootView().findViewById(R.id.is_add).performClick();
		// the progress shows until the answer came
		final Dialog progress = ShadowDialog.getLatestDialog();
		// Waits for the progress dialog to close, which marks the end of the request.
		Server.await(() -> !progress.isShowing());
		// A refused join leaves the model's joined flag false and the button reading "加入".
		assertFalse(head.getData().isJoined());
		assertEquals("加入", text(head.getRootView(), R.id.is_add));
		// Later requests to this path now succeed, so the second tap really joins.
		server.reply("mag/circle/v1/show/circleAttention", "{'success':true}");
		Debounce.reset();
		head.getRootView().findViewById(R.id.is_add).performClick();
		Server.await(() -> "已加入".equals(text(head.getRootView(), R.id.is_add)));

		// The active users view opens ThreadMemberActivity with the circle id "3" and the fid "5"
		// from the data.
		head.getRootView().findViewById(R.id.active_user).performClick();
		Intent members = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThreadMemberActivity.class.getName(), members.getComponent().getClassName());
		assertEquals("3", members.getStringExtra("circle_id"));
		assertEquals("5", members.getStringExtra("fid"));

		// a circle without moderators' and fans' info
		head.setData(JSON.parseObject("{'id':3,'fid':'5','name':'茶友会','member':[null]}", ThreadCircle.class));
		// A null member entry hides the whole moderators block instead of failing.
		assertEquals(View.GONE, head.getRootView().findViewById(R.id.moderators_view).getVisibility());
	}
}
