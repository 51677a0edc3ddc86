/*
 * Robolectric tests drive the video shooting screen by tapping its views and check the intents it
 * starts and the result it returns. tap() clicks a view, clears butterknife's click debounce so
 * the next click is not swallowed, and runs the main looper's pending tasks. idleFor() moves the
 * paused looper clock forward, so recording time can pass without real waiting. Each test reads
 * started intents in order from the shadow activity and answers them with receiveResult(), which
 * sends the screen down its result path.
 */
package net.duohuo.magappx.video.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import net.duohuo.magapp.R;
import net.duohuo.magappx.video.VideoPreviewActivity;
import net.duohuo.magappx.video.VideoTranscodeActivity;
import net.duohuo.magappx.video.util.Config;

@RunWith(RobolectricTestRunner.class)
public class ShotVideoActivityTest {

	@Before
	public void takeTaps() {
		// Debounce keeps static state between clicks and between tests; clearing it first lets the
		// first tap of a test through.
		Debounce.reset();
	}

	void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
		// Runs the tasks the click posted, so the screen's state has changed before the next step
		// looks at it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void twoRecordedSectionsGoToThePreviewAndItsClipBackToTheCaller() {
		ShotVideoActivity activity = Robolectric.buildActivity(ShotVideoActivity.class).setup().get();
		// The first tap starts a section and two seconds pass; the second tap pauses it, and after
		// a speed change the third tap starts a second section.
		tap(activity, R.id.video_shot_icon_suspend);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		tap(activity, R.id.video_shot_icon_suspend);
		tap(activity, R.id.fast_speed);
		tap(activity, R.id.video_shot_icon_suspend);
		// Twenty more seconds pass with no further tap, yet the time label reads 15 seconds and
		// the preview has been started, so recording ended at that total by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals("15秒", ((TextView) activity.findViewById(R.id.shot_time)).getText().toString());

		ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(VideoPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
		assertEquals(Config.RECORD_FILE_PATH, preview.intent.getStringExtra("path"));
		assertEquals("normal", preview.intent.getStringExtra("name"));
		// The preview's answer carries the edited file under "video"; the screen finishes and
		// passes that same path back to its caller.
		shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("video", Config.EDITED_FILE_PATH));
		assertTrue(activity.isFinishing());
		assertEquals(Config.EDITED_FILE_PATH, shadowOf(activity).getResultIntent().getStringExtra("video"));
	}

	@Test
	public void aVideoPickedFromTheAlbumGoesToTheTranscoder() {
		ShotVideoActivity activity = Robolectric.buildActivity(ShotVideoActivity.class).setup().get();
		tap(activity, R.id.video_shot_icon_suspend);
		// A start and a pause with no time between them leave one empty section, which
		// delete_video then removes.
		tap(activity, R.id.video_shot_icon_suspend);
		tap(activity, R.id.delete_video);
		// With no section left, the concat control is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.concat).getVisibility());
		tap(activity, R.id.iv_photo);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked file's URI path, without the file scheme, is what reaches the transcoder
		// under its extra key.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/cat.mp4")));
		Intent transcode = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoTranscodeActivity.class.getName(), transcode.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/cat.mp4", transcode.getStringExtra("key_video_editer_path"));
	}
}
