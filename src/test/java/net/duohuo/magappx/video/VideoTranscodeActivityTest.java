/*
 * Checks the screen for a picked video before it is used. Selecting the original option shows the
 * file size in megabytes, a second tap drops the size, and play hides its own button. Trimming
 * opens the trim screen with the same path, and its OK result closes this screen with the path,
 * duration "0" and media type 2. Completing with the original option returns the original path;
 * without it, a processing dialog shows while a copy is written to the transcode path from Config.
 * A missing file shows a file error and a size of 0.00M.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Debounce;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.video.util.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoTranscodeActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	/**
	 * Clicks a view and clears the tap guard, so several taps can follow one another in a test.
	 */
	void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
	}

	@Test
	public void aPickedVideoShowsItsSizeIsTrimmedAndHandedBackAsAVideo() throws Exception {
		File video = folder.newFile("picked.mp4");
		try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
			// 5 MiB plus 5 KiB is 5,248,000 bytes; divided by 1,048,576 that gives 5.0049, which
			// shows as 5.00M with two decimals.
			file.setLength(5 * 1024 * 1024 + 5 * 1024);
		}
		VideoTranscodeActivity activity = Robolectric.buildActivity(VideoTranscodeActivity.class, new Intent().putExtra("key_video_editer_path", video.getPath())).setup().get();
		RadioButton original = activity.findViewById(R.id.radioButton_male);
		tap(activity, R.id.radioButton_male);
		assertEquals("原视频(5.00M)", original.getText().toString());
		assertTrue(original.isChecked());
		// A second tap on the same option drops the size from its label.
		tap(activity, R.id.radioButton_male);
		assertEquals("原视频", original.getText().toString());
		tap(activity, R.id.video_play);
		assertEquals(View.GONE, activity.findViewById(R.id.video_play).getVisibility());

		tap(activity, R.id.video_trim);
		Intent trim = shadowOf(activity).getNextStartedActivity();
		assertEquals(video.getPath(), trim.getStringExtra("key_video_editer_path"));
		// The trim screen is started from the captured intent, and its OK result is handed back
		// with receiveResult to the same request.
		VideoTrimActivity trimmer = Robolectric.buildActivity(VideoTrimActivity.class, trim).setup().get();
		tap(trimmer, R.id.navi_action_text);
		assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
		shadowOf(activity).receiveResult(trim, Activity.RESULT_OK, shadowOf(trimmer).getResultIntent());

		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(video.getPath(), result.getStringExtra("result"));
		// The duration comes back as the string "0" for this file, which has no real video
		// content.
		assertEquals("0", result.getStringExtra("duration"));
		// Media type 2 marks the result as a video.
		assertEquals(2, result.getIntExtra("mediatype", 0));
	}

	@Test
	public void completeHandsBackTheOriginalOrTheCompressedCopy() throws Exception {
		File video = folder.newFile("picked.mp4");
		Files.write(video.toPath(), new byte[] {1, 2, 3});
		Intent pick = new Intent().putExtra("key_video_editer_path", video.getPath());
		VideoTranscodeActivity activity = Robolectric.buildActivity(VideoTranscodeActivity.class, pick).setup().get();
		// With the original option chosen, complete returns the picked file as it is, without
		// showing a dialog.
		tap(activity, R.id.radioButton_male);
		tap(activity, R.id.complete);
		assertEquals(video.getPath(), shadowOf(activity).getResultIntent().getStringExtra("result"));
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("mediatype", 0));

		// A fresh screen with no option chosen takes the compression path on complete.
		activity = Robolectric.buildActivity(VideoTranscodeActivity.class, pick).setup().get();
		tap(activity, R.id.complete);
		assertTrue(activity.mProcessingDialog.isShowing());
		// The copy finishes only when the main looper runs its queued work, so the screen is not
		// finishing until this call.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Config.TRANSCODE_FILE_PATH, result.getStringExtra("result"));
		assertEquals("0", result.getStringExtra("duration"));
		// The three bytes at the transcode path show the copy is made from the picked file.
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(Config.TRANSCODE_FILE_PATH).toPath()));
	}

	@Test
	public void aVideoThatIsGoneShowsAFileError() {
		// The path does not exist, so reading its size fails.
		VideoTranscodeActivity activity = Robolectric.buildActivity(VideoTranscodeActivity.class, new Intent().putExtra("key_video_editer_path", "/gone.mp4")).setup().get();
		tap(activity, R.id.radioButton_male);
		assertEquals("文件错误", ShadowToast.getTextOfLatestToast());
		// The failed read still gives a label, with a size of 0.00M.
		assertEquals("原视频(0.00M)", ((RadioButton) activity.findViewById(R.id.radioButton_male)).getText().toString());
	}
}
