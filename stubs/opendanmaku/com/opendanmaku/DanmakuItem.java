package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Stand-in for the opendanmaku library's DanmakuItem, which no registry serves: one line of text
 * (spans such as emoji images included) that enters at startX and moves left by speedFactor times
 * 2dp a frame, startY below the top of the row it is given. A text size of 0 gives 16sp.
 */
public class DanmakuItem implements IDanmakuItem {
	private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private final StaticLayout layout;
	private final int startX;
	private final int startY;
	private final float step;
	private float x;
	private int rowTop;

	public DanmakuItem(Context context, CharSequence content, int startX, int startY, int textColor, int textSize, float speedFactor) {
		this.startX = startX;
		this.startY = startY;
		float density = context.getResources().getDisplayMetrics().density;
		step = speedFactor * 2 * density;
		paint.setColor(textColor);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize > 0 ? textSize : 16, context.getResources().getDisplayMetrics()));
		int width = (int) Math.ceil(Layout.getDesiredWidth(content, paint));
		layout = new StaticLayout(content, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		x = startX;
	}

	public void setTextColor(int textColor) {
		paint.setColor(textColor);
	}

	@Override
	public void place(int rowTop) {
		x = startX;
		this.rowTop = rowTop;
	}

	@Override
	public void drawAndMove(Canvas canvas) {
		canvas.save();
		canvas.translate(x, rowTop + startY);
		layout.draw(canvas);
		canvas.restore();
		x -= step;
	}

	@Override
	public int getX() {
		return (int) x;
	}

	@Override
	public int getY() {
		return rowTop;
	}

	@Override
	public int getWidth() {
		return layout.getWidth();
	}

	@Override
	public int getHeight() {
		return layout.getHeight() + startY;
	}
}
