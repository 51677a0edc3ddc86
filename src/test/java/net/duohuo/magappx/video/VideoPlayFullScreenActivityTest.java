/*
 * Checks the full-screen player, which starts with the cover hidden and the loading view shown and
 * reports a play count for its content id each time playback starts. A replay from the play icon
 * reports again. Closing returns RESULT_OK with a JSON object that holds the position where
 * playback stopped.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayFullScreenActivityTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	@Test
	public void aVideoPlaysIsCountedOnEachStartAndGivesBackWhereItStopped() throws Exception {
		server.reply("mag/circle/v1/video/videoPlayNumCount", "{'success':true}");
		// contentId 31 is what the count request sends as content_id; picPath is the cover that
		// stays hidden while loading.
		Intent intent = new Intent().putExtra("videoPath", "http://m.app.example/v.mp4").putExtra("picPath", "http://m.app.example/v.png").putExtra("contentId", "31");
		VideoPlayFullScreenActivity activity = Robolectric.buildActivity(VideoPlayFullScreenActivity.class, intent).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.pic).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
		Server.await(() -> server.log().contains("GET /mag/circle/v1/video/videoPlayNumCount {content_id=31}"));

		// a replay from the play icon is counted again
		activity.findViewById(R.id.play_icon).performClick();
		Debounce.reset();
		// Splitting the log on the path gives three pieces only when it appears twice, so this
		// waits for the count from the first start plus the replay.
		Server.await(() -> server.log().split("videoPlayNumCount").length == 3);

		activity.findViewById(R.id.finish_view).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result holds a JSON string under "obj"; its speed is 0 here, since no playback
		// advanced under the test runner.
		assertEquals(0, JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("obj")).getIntValue("speed"));
	}
}
