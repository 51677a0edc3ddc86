/*
 * Draws a crop frame over its content: a translucent black mask around a centered rectangle with a
 * white border, inset pad px from the left and right edges, whose height is its width times ytox.
 * onDraw stores pad, rectwidth and rectheight, and clipBitmap reuses them to cut the inside of the
 * frame out of a screenshot, so clipBitmap depends on the view having been drawn at least once.
 */
package net.duohuo.uikit.picpick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.uikit.util.IUtil;

public class ClipView extends View {
	
	/**
	 * Height-to-width ratio of the frame; 0.75 gives a 4:3 box.
	 */
	public float ytox = 0.75f;
	int rectwidth,rectheight;
	int pad;

	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setYtox(float ytox) {
		this.ytox = ytox;
	}

	public Bitmap clipBitmap(Bitmap screenShoot) {
		// The +1 offsets and -2 sizes skip the 1px border lines on every side, and the y start is
		// shifted down by IUtil.getStatusHeight().
		Bitmap finalBitmap = Bitmap.createBitmap(screenShoot, pad+1, (getHeight()-rectheight)/2+1+IUtil.getStatusHeight(),
				rectwidth -2, rectheight -2);
		return finalBitmap;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		pad = DhUtil.dip2px(getContext(), 20);
		rectwidth = width - pad * 2;
		// Example: width 1080 and pad 60 px give rectwidth 960 and rectheight 720; on height 1920
		// the box spans y 600 to 1320.
		rectheight = (int) (rectwidth * ytox);

		Paint paint = new Paint();
		// ARGB with alpha 0xaa, a partly transparent black.
		paint.setColor(0xaa000000);
		// top
		canvas.drawRect(0, 0, width, (height - rectheight) / 2, paint);
		// left
		canvas.drawRect(0, (height - rectheight) / 2, pad,
				(rectheight + height) / 2, paint);
		// right
		canvas.drawRect(width - pad, (height - rectheight) / 2, width,
				(rectheight + height) / 2, paint);
		// bottom
		canvas.drawRect(0, (rectheight + height) / 2, width, height, paint);

		Paint paintLine = new Paint();
		paintLine.setColor(0xffffffff);
		// top
		canvas.drawLine(pad, (height - rectheight) / 2, width - pad,
				(height - rectheight) / 2, paintLine);
		// left
		canvas.drawLine(pad, (height - rectheight) / 2, pad,
				(rectheight + height) / 2, paintLine);
		// bottom
		canvas.drawLine(pad, (rectheight + height) / 2, width - pad,
				(rectheight + height) / 2, paintLine);
		// right
		canvas.drawLine(width - pad, (height - rectheight) / 2, width - pad,
				(rectheight + height) / 2, paintLine);
	}

}
