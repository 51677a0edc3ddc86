/*
 * Checks the paid video course page, which loads the course by content id and then shows either
 * the player or a buy bar. A bought course opens the full-screen player with its video URL. A
 * course that must be bought asks the server for a WeChat Pay order, and when the pay entry screen
 * reports that payment is not done, the buy text changes and playback stays blocked. Comments are
 * written in a separate screen and, once it returns a result, the comment list reloads from the
 * server.
 */
package net.duohuo.magappx.specialcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magapp.hiyili.wxapi.WXPayEntryActivity;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.video.VideoPlayFullScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseDetailActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Splices the given JSON fields into a fixed course reply, starts the page for content id 8,
	 * and waits until the page has stored its parsed detail. Call reply for any other path before
	 * calling this, so the stub is in place when the page loads.
	 */
	VideoCourseDetailActivity open(String detail) throws Exception {
		server.reply("mag/column/v1/column/courseDetail", "{'success':true,'data':{'video_url':'http://m.app.example/k.mp4','cover_pic_url':'http://m.app.example/k.png','content':'<p>第一课</p>'," + detail + "}}");
		VideoCourseDetailActivity activity = Robolectric.buildActivity(VideoCourseDetailActivity.class, new Intent().putExtra("contentId", "8")).setup().get();
		Server.await(() -> activity.detail != null);
		return activity;
	}

	@Test
	public void aBoughtCoursePlaysAndGoesFullScreen() throws Exception {
		// With need_buy false the buy bar is hidden and the cover goes straight to the player.
		VideoCourseDetailActivity activity = open("'need_buy':false");
		assertEquals(View.GONE, activity.findViewById(R.id.buy_layout).getVisibility());
		activity.findViewById(R.id.full_screen_image).performClick();
		// The player is started for a result, so it is read from the for-result record and not
		// from the plain started list.
		Intent full = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(VideoPlayFullScreenActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("http://m.app.example/k.mp4", full.getStringExtra("videoPath"));
	}

	@Test
	public void aCourseToBuyStaysClosedWhenWeChatPayIsNotDone() throws Exception {
		// The pay reply carries the fields of a WeChat Pay request; the test only needs the page
		// to accept it and start the pay entry screen.
		server.reply("mag/column/v1/column/coursePay", "{'success':true,'data':{'appId':'wx1','partnerId':'p','prepayId':'pp','packageValue':'Sign=WXPay','nonceStr':'n','timeStamp':'1','sign':'s'}}");
		VideoCourseDetailActivity activity = open("'need_buy':true,'price':'9.90'");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_layout).getVisibility());
		activity.findViewById(R.id.buy).performClick();
		Debounce.reset();
		// Waits for both the POST with the course id and the started pay screen, since the pay
		// screen is started only after the order reply arrives.
		Server.await(() -> server.log().contains("POST /mag/column/v1/column/coursePay {id=8}") && shadowOf(activity).peekNextStartedActivity() != null);
		// Creating the pay entry screen from the started intent, with no payment done, stands in
		// for a payment that was left unfinished.
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
		// The unfinished payment puts a notice in front of the buy text, which still ends in the
		// price from the detail, here ¥9.90.
		assertEquals("支付未完成，购买后观看 ¥9.90", ((TextView) activity.findViewById(R.id.buy)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_layout).getVisibility());
		activity.findViewById(R.id.full_screen_image).performClick();
		// While the course is unpaid, a tap on the full-screen control starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aCommentIsSentAndThenListedUnderTheCourse() throws Exception {
		// An empty list lets the empty view and its text be checked before any comment is posted.
		server.reply("mag/column/v1/column/commentList", "{'success':true,'list':[]}");
		server.reply("mag/column/v1/column/commentAdd", "{'success':true}");
		VideoCourseDetailActivity activity = open("'need_buy':false");
		// The comment list is requested for the same course id, starting at page 1.
		Server.await(() -> server.log().contains("GET /mag/column/v1/column/commentList {id=8, p=1}"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listview_empty).getVisibility());
		assertEquals("暂无评论", ((TextView) activity.findViewById(R.id.list_empty_text)).getText().toString());
		activity.findViewById(R.id.comment).performClick();
		Debounce.reset();
		// The comment screen is started for a result, and the same intent is later passed to
		// receiveResult so the page can match it.
		Intent write = shadowOf(activity).getNextStartedActivityForResult().intent;
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
		TextView send = comment.findViewById(R.id.navi_action_text);
		send.performClick();
		// Sending with no text only shows a toast; no request is logged and the screen stays open.
		assertEquals("评论内容不可为空", ShadowToast.getTextOfLatestToast());
		((TextView) comment.findViewById(R.id.content)).setText("讲得好");
		send.performClick();
		// The comment screen closes itself only after the add request succeeds.
		Server.await(() -> comment.isFinishing());
		assertTrue(server.log().contains("POST /mag/column/v1/column/commentAdd {id=8, content=讲得好}"));
		// The list is stubbed again before the result is delivered, so the reload triggered by
		// RESULT_OK picks up two comments.
		server.reply("mag/column/v1/column/commentList", "{'success':true,'list':[{'name':'小明','content':'讲得好','time':'刚刚'},{'name':'小红','content':'学会了','time':'1小时前'}]}");
		shadowOf(activity).receiveResult(write, Activity.RESULT_OK, null);
		ListView list = activity.findViewById(R.id.listview);
		// For two comments the list reports three rows; positions 0 and 1 hold the comments in the
		// order the server gave.
		Server.await(() -> list.getAdapter().getCount() == 3);
		assertEquals(View.GONE, activity.findViewById(R.id.listview_empty).getVisibility());
		assertEquals("讲得好", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content)).getText().toString());
		assertEquals("小红", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
	}
}
