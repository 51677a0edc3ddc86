/*
 * EditText whose attribute-based constructors apply a font face through TextfaceHelper; the
 * context-only constructor skips it, and all drawing is shifted 3 px down.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

public class FaceEditText extends EditText {

	public FaceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextfaceHelper.setFontFace(this, attrs);
	}

	public FaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextfaceHelper.setFontFace(this, attrs);
	}

	public FaceEditText(Context context) {
		super(context);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Translating before super.onDraw moves text and drawables 3 px lower while the view's
		// bounds stay the same.
		canvas.translate(0, 3);
		super.onDraw(canvas);
	}
}
