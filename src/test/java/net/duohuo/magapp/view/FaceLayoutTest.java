/*
 * Binds a FaceLayout to an EditText and taps cells on its first page. A face cell inserts its code
 * at the cursor, where it shows as one image span. The delete cell removes the whole face code or
 * the single character before the cursor. Row 0, cell 0 is used as a face and row 2, cell 6 as
 * delete.
 */
package net.duohuo.magapp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceLayoutTest {

	@Test
	public void putsTheFaceCodeAtTheCursorAndDeletesItWhole() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout box = new LinearLayout(activity);
		EditText edit = new EditText(activity);
		FaceLayout faces = new FaceLayout(activity, Robolectric.buildAttributeSet().build());
		box.addView(edit);
		box.addView(faces);
		activity.setContentView(box);
		// Runs the work left queued by setContentView before bindContentView and the reads of
		// faceLayouts.
		shadowOf(Looper.getMainLooper()).idle();
		faces.bindContentView(edit);
		ViewGroup page = faces.faceLayouts[0];
		ViewGroup firstRow = (ViewGroup) page.getChildAt(0);
		ViewGroup lastRow = (ViewGroup) page.getChildAt(2);

		edit.setText("你好，");
		edit.setSelection(2);
		firstRow.getChildAt(0).performClick();
		// full-width marks turn half-width as the face goes in
		assertEquals("你好{:爱你:},", edit.getText().toString());
		// The cursor was at 2, and the inserted code is 6 characters long, so the cursor ends at 2
		// + 6 = 8.
		assertEquals(8, edit.getSelectionEnd());
		Spanned shown = edit.getText();
		assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);

		// delete works before the cursor
		edit.setText("好{:爱你:}吗");
		edit.setSelection(7);
		lastRow.getChildAt(6).performClick();
		// Cursor 7 is just after the 6-character code that starts at 1, so one delete takes out
		// all six characters.
		assertEquals("好吗", edit.getText().toString());
		lastRow.getChildAt(6).performClick();
		// The next delete, with only one character left before the cursor, removes just that
		// character.
		assertEquals("吗", edit.getText().toString());
	}
}
