/*
 * Checks the single video page, which loads a video by content id and then either plays it or
 * shows a purchase box. A free video opens the full-screen player with its URL and content id. A
 * paid video shows its price, orders a WeChat payment typed as video, and stays locked when the
 * pay entry screen reports an unfinished payment. A trial pick switches every later full-screen
 * play to the trial URL.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magapp.hiyili.wxapi.WXPayEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Merges the given fields into a fixed detail reply, starts the page for content id 3, and
	 * returns once the page has stored its detail; stub other paths before calling it.
	 */
	VideoDetailActivity open(String detail) throws Exception {
		server.reply("mag/circle/v1/video/videoDetail", "{'success':true,'data':{'video_url':'http://m.app.example/v.mp4','cover_pic_url':'http://m.app.example/c.png','content':'<p>猫</p>'," + detail + "}}");
		VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, new Intent().putExtra("contentId", "3")).setup().get();
		Server.await(() -> activity.detail != null);
		return activity;
	}

	@Test
	public void aFreeVideoPlaysAndGoesFullScreen() throws Exception {
		VideoDetailActivity activity = open("'need_buy':false");
		assertEquals(View.GONE, activity.findViewById(R.id.vip_box).getVisibility());
		activity.findViewById(R.id.full_screen_image).performClick();
		// The player is opened for a result, so it is taken from the for-result record.
		Intent full = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(VideoPlayFullScreenActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("http://m.app.example/v.mp4", full.getStringExtra("videoPath"));
		// The content id is passed on to the player along with the path, so the player can report
		// plays for this video.
		assertEquals("3", full.getStringExtra("contentId"));
	}

	@Test
	public void aVideoToBuyStaysClosedWhenWeChatPayIsNotDone() throws Exception {
		server.reply("mag/circle/v1/video/videoPay", "{'success':true,'data':{'appId':'wx1','partnerId':'p','prepayId':'pp','packageValue':'Sign=WXPay','nonceStr':'n','timeStamp':'1','sign':'s'}}");
		VideoDetailActivity activity = open("'need_buy':true,'price':'3.00'");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_box).getVisibility());
		// The purchase label is built from the price string as given, so '3.00' shows as ¥3.00.
		assertEquals("购买观看 ¥3.00", ((TextView) activity.findViewById(R.id.purchase)).getText().toString());
		activity.findViewById(R.id.purchase).performClick();
		Debounce.reset();
		// The pay request carries type=video beside the id; the test waits for it and for the pay
		// screen that the reply causes to start.
		Server.await(() -> server.log().contains("POST /mag/circle/v1/video/videoPay {id=3, type=video}") && shadowOf(activity).peekNextStartedActivity() != null);
		// Creating the pay entry screen with no payment done makes the page see an unfinished
		// payment.
		Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
		assertEquals("支付未完成，该视频需购买后观看", ((TextView) activity.findViewById(R.id.vip_toast_text)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_box).getVisibility());
		activity.findViewById(R.id.full_screen_image).performClick();
		// After the failed payment the video is still locked, so the full-screen tap starts
		// nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theTrialAndEveryPlayAfterItStayTheTrial() throws Exception {
		// A try_video_url is given next to need_buy, so the page has a trial to offer while the
		// full video stays locked.
		VideoDetailActivity activity = open("'need_buy':true,'price':'3.00','try_video_url':'http://m.app.example/try.mp4'");
		activity.findViewById(R.id.try_see).performClick();
		// Cleared so the full-screen tap right after the trial tap is not taken as a double tap.
		Debounce.reset();
		activity.findViewById(R.id.full_screen_image).performClick();
		// After the trial is chosen, the full-screen player gets the trial URL and not the full
		// video URL.
		assertEquals("http://m.app.example/try.mp4", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("videoPath"));
	}
}
