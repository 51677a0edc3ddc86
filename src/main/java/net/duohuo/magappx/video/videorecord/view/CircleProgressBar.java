/*
 * Draws a ring arc whose sweep follows a clamped progress value. setProgress and setBarSize each
 * store a value and invalidate, and onDraw rebuilds the arc from both.
 */
package net.duohuo.magappx.video.videorecord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import net.duohuo.magapp.R;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 100.
 */
public class CircleProgressBar extends View {

	float progress;
	int barSize;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF oval = new RectF();

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default width is 4 dp; for example, at density 2 it is 8 px.
		barSize = (int) (4 * context.getResources().getDisplayMetrics().density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ContextCompat.getColor(context, R.color.link));
	}

	public void setProgress(float progress) {
		// Clamped, so 150 draws a full ring and -5 draws nothing.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}


	/**
	 * The width of the ring, in pixels.
	 */
	public void setBarSize(int barSize) {
		this.barSize = barSize;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeWidth(barSize);
		// Insets the oval by half the stroke, so the stroke's outer edge meets the view bounds
		// instead of being cut off.
		float half = barSize / 2f;
		oval.set(half, half, getWidth() - half, getHeight() - half);
		// The sweep is progress out of 100 times 360 degrees; for example, 25 gives a 90-degree
		// arc from the top.
		canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
	}
}
