/*
 * TextView whose attribute-based constructors pass the XML attributes to TextfaceHelper to set a
 * font face; the context-only constructor applies none, and drawing is left entirely to TextView.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FaceTextView extends TextView {

	public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TextfaceHelper.setFontFace(this, attrs);

	}

	public FaceTextView(Context context) {
		super(context);
	}

	Paint.FontMetricsInt fontMetricsInt;

	public FaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextfaceHelper.setFontFace(this, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
