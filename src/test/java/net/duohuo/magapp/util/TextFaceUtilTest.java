/*
 * Checks that TextFaceUtil.addTextFace turns each known {:name:} code in a FaceTextView's text
 * into an ImageSpan over the whole code. An unknown code stays as plain text, and face and badge
 * images get different sizes.
 */
package net.duohuo.magapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ImageSpan;

import net.duohuo.uikit.view.FaceTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFaceUtilTest {

	@Test
	public void showsAFaceForEachKnownCode() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FaceTextView textV = new FaceTextView(activity, Robolectric.buildAttributeSet().build());
		// FaceTextView is expected to set its own typeface when built.
		assertNotEquals(Typeface.DEFAULT, textV.getTypeface());

		String text = "早{:微笑:}好{:不认识:}{:精华:}";
		TextFaceUtil.addTextFace(textV, text);
		Spanned shown = (Spanned) textV.getText();
		ImageSpan[] faces = shown.getSpans(0, shown.length(), ImageSpan.class);
		// The text has three codes but only two spans, because the middle code is not a known one.
		assertEquals(2, faces.length);
		// The first span starts at index 1, right after the first character. It ends where 好
		// begins, so it covers every character of its code.
		assertEquals(1, shown.getSpanStart(faces[0]));
		assertEquals(text.indexOf("好"), shown.getSpanEnd(faces[0]));
		assertEquals(text.indexOf("{:精华:}"), shown.getSpanStart(faces[1]));
		// a face is 20dp square, a badge 30dp by 17dp
		assertEquals(20, faces[0].getDrawable().getIntrinsicWidth());
		assertEquals(17, faces[1].getDrawable().getIntrinsicHeight());
	}
}
