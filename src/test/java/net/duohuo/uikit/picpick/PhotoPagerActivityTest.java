/*
 * Tests for the photo pager, which takes a JSON array of {"url": ...} objects in "pics" and opens
 * on the one whose url equals "currentpic". The countv label shows the one-based page and the
 * total; a single tap on a picture closes the screen. The save button shows a progress dialog that
 * goes away again when the save fails. Server.await() polls for the work the screen does off the
 * main flow, such as loading a picture or a failed download.
 */
package net.duohuo.uikit.picpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.duohuo.core.Server;

import net.duohuo.magapp.hiyili.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void pagesThroughThePicturesAndClosesOnATap() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		JSONArray pics = new JSONArray();
		for (String name : new String[] { "a", "b", "c" }) {
			File file = new File(dir, name + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			pics.put(new JSONObject().put("url", "file://" + file.getAbsolutePath()));
		}
		Intent it = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class);
		it.putExtra("pics", pics.toString());
		// The current url is the second picture's, so the pager starts at index 1.
		it.putExtra("currentpic", pics.getJSONObject(1).getString("url"));
		PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class, it).setup().get();
		TextView count = (TextView) activity.findViewById(R.id.countv);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerview);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		// Page index 2 of three pictures shows as 3/3.
		assertEquals("3/3", count.getText().toString());

		// Each page view is found by its position used as a view id, so id 2 is the third page.
		final ImageView photo = (ImageView) pager.findViewById(2).findViewById(R.id.image);
		// The picture loads after setup, so the test waits until the image view has a drawable.
		Server.await(() -> photo.getDrawable() != null);
		long now = SystemClock.uptimeMillis();
		float x = photo.getWidth() / 2, y = photo.getHeight() / 2;
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the centre 50 ms apart make a single tap.
		photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The tap is acted on only after a delay, so the looper clock moves one second before the
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSaveThatFailsTakesItsProgressAway() throws Exception {
		// A remote picture that cannot be fetched, so saving it fails.
		JSONArray pics = new JSONArray().put(new JSONObject().put("url", "http://img.example.com/gone.jpg"));
		Intent it = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class);
		it.putExtra("pics", pics.toString());
		final PhotoPagerActivity activity = Robolectric.buildActivity(PhotoPagerActivity.class, it).setup().get();
		activity.findViewById(R.id.save).performClick();
		// Straight after the click the dialog is up; the wait then passes once the failure has
		// taken it down.
		assertTrue(activity.progressdialog.isShowing());
		Server.await(() -> !activity.progressdialog.isShowing());
	}
}
