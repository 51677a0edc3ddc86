/*
 * Checks the preview screen shown after recording, which acts on the kind of file it is given. For
 * a video, the filter option is shown, the music option is hidden, and next shows a dialog while
 * the video is written to the edited-file path from Config; that path is returned and the original
 * file is left in place. For a picture, next and the video view are hidden, music does nothing,
 * and the concat action returns the picture path unchanged.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.Debounce;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.util.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	@Test
	public void nextSavesTheEditedVideoAndHandsItBack() throws Exception {
		File video = folder.newFile("shot.mp4");
		// Three known bytes let the test prove the saved file is a byte-for-byte copy of the
		// recording.
		Files.write(video.toPath(), new byte[] {1, 2, 3});
		// The "name" extra is passed with a video; the picture case passes no name.
		Intent intent = new Intent().putExtra("path", video.getPath()).putExtra("name", "normal");
		VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_text).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.music_text).getVisibility());

		activity.findViewById(R.id.next).performClick();
		// The dialog is shown as soon as next is tapped, before the copy ends and the screen
		// closes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Server.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Config.EDITED_FILE_PATH, shadowOf(activity).getResultIntent().getStringExtra("video"));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(Config.EDITED_FILE_PATH).toPath()));
		// The original file still exists after saving, so the screen copies and does not move it.
		assertTrue(video.exists());
	}

	@Test
	public void aPictureIsOnlyShownToBeTakenOrLeft() throws Exception {
		// The .jpg suffix is all that marks this file as a picture; the file itself is empty.
		Intent intent = new Intent().putExtra("path", folder.newFile("shot.jpg").getPath());
		VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.next).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.preview_video).getVisibility());
		// no music to pick for a picture
		activity.findViewById(R.id.music_text).performClick();
		// Cleared so the concat tap that follows is not dropped as a repeat of the music tap.
		Debounce.reset();
		activity.findViewById(R.id.concat).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The picture comes back under "path", whereas a saved video comes back under "video".
		assertEquals(intent.getStringExtra("path"), shadowOf(activity).getResultIntent().getStringExtra("path"));
	}
}
