/*
 * Tests for the picture crop screen, which loads the image named by the "file" extra, fits it to
 * its view, zooms it with two fingers and moves it with one, and writes the part inside the crop
 * frame to the "topath" file. start() writes a 400 by 300 PNG to the cache folder and opens the
 * screen on it. The gesture tests build raw touch events with touch() and read the view's image
 * matrix: values[0] is the x scale and values[2] the x translation. The save test reads only the
 * bounds of the written file.
 */
package net.duohuo.uikit.picpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.duohuo.magapp.hiyili.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomActivityTest {
	/**
	 * Built fresh before each test on the 400 by 300 picture.
	 */
	ImageZoomActivity activity;
	/**
	 * Where the screen is told to save its crop; the save test decodes its size.
	 */
	File out;

	@Before
	public void start() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File file = new File(dir, "head.png");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			// Only the picture's size matters here: its width of 400 sets the fit scale the
			// gesture tests start from.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		out = new File(dir, "head_clip.jpg");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class);
		it.putExtra("file", file.getAbsolutePath());
		it.putExtra("topath", out.getAbsolutePath());
		it.putExtra("compress", 30);
		activity = Robolectric.buildActivity(ImageZoomActivity.class, it).setup().get();
		// Runs tasks posted after setup, so the picture has been fitted before a test reads the
		// matrix.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds one event with a pointer for each x, y pair, the pointers numbered from 0;
	 * touch(ACTION_MOVE, 50, 200, 250, 200) gives two pointers, at (50, 200) and (250, 200).
	 */
	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[i * 2];
			coords[i].y = xy[i * 2 + 1];
		}
		// The remaining arguments set no meta or button state, a precision of 1, device 0 and no
		// flags.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void zoomsWithTwoFingersAndMovesWithOne() {
		float[] values = new float[9];
		activity.imageV.getImageMatrix().getValues(values);
		float fit = values[0];
		// The fitted picture fills the view's width: a 400 px picture in a 480 px view gives a
		// scale of 1.2.
		assertEquals(activity.imageV.getWidth() / 400f, fit, 0.001f);

		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		// The action word carries the index of the finger that went down, here 1, in its pointer
		// index bits.
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
		// The fingers go from 100 px apart to 200 px apart, so the scale doubles.
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
		activity.imageV.getImageMatrix().getValues(values);
		assertEquals(2 * fit, values[0], 0.001f);

		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 250, 200));
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50, 200));
		// Translation saved after the pinch, still from the values read before the fingers lifted.
		float x = values[2];
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// One finger moving 30 px to the right pans by 30 px and leaves the zoom alone.
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 100));
		activity.imageV.getImageMatrix().getValues(values);
		assertEquals(2 * fit, values[0], 0.001f);
		assertEquals(x + 30, values[2], 0.001f);
	}

	@Test
	public void liftingOneFingerKeepsTheZoomAndTheOtherMovesOn() {
		float[] values = new float[9];
		activity.imageV.getImageMatrix().getValues(values);
		float fit = values[0];
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
		// Lifting pointer 1 leaves pointer 0 at x 50; no new ACTION_DOWN follows.
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 200, 250, 200));
		activity.imageV.getImageMatrix().getValues(values);
		float x = values[2];
		// The remaining finger goes from 50 to 70, so the picture pans by 20 without being touched
		// again.
		activity.imageV.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 200));
		activity.imageV.getImageMatrix().getValues(values);
		assertEquals(2 * fit, values[0], 0.001f);
		assertEquals(x + 20, values[2], 0.001f);
	}

	@Test
	public void savesThePartInTheFrame() {
		// The confirm button is found by position: the second child of the third child of the crop
		// view's parent, so a change in that layout's order breaks this lookup.
		ViewGroup bar = (ViewGroup) ((ViewGroup) activity.clipV.getParent()).getChildAt(2);
		TextView ok = (TextView) bar.getChildAt(1);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(out.getAbsolutePath(), options);
		// the frame is the width less 20dp each side, three quarters as high, less its lines
		int frame = activity.clipV.getWidth() - 40;
		assertEquals(frame - 2, options.outWidth);
		// Integer arithmetic: a 480 px wide view gives a 440 px frame, so 438 by 328 (440 * 3 / 4
		// = 330, less 2).
		assertEquals(frame * 3 / 4 - 2, options.outHeight);
	}

	@Test
	public void closesWithoutAPicture() {
		// Started with no extras, the screen has no picture, finishes at once as cancelled and
		// shows a toast.
		ImageZoomActivity missing = Robolectric.buildActivity(ImageZoomActivity.class).setup().get();
		assertTrue(missing.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());
		// The toast has its own layout, so its text is read from the ivory_toast_text view.
		assertEquals("图片不存在", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString());
	}
}
