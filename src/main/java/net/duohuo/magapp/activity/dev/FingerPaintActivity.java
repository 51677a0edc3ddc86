/*
 * Lets the user draw red strokes over the bug screenshot held in the static
 * BugCommitActivity.bitmap. A mutable copy is drawn scaled to the view's width, and touches are
 * scaled back to bitmap coordinates. Each stroke is shown live as a path and burned into the copy
 * when the finger lifts. finish swaps the copy into the static field and recycles the old
 * screenshot.
 */
package net.duohuo.magapp.activity.dev;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import net.duohuo.dhroid.util.DhUtil;

/**
 * 在bug截图上用手指圈出问题，返回时把画好的图交回BugCommitActivity.bitmap
 */
public class FingerPaintActivity extends Activity {

	PaintView paintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap source = BugCommitActivity.bitmap;
		if (source == null) {
			finish();
			return;
		}
		// Canvas needs a mutable bitmap, so strokes are drawn into this copy.
		paintView = new PaintView(this, source.copy(Bitmap.Config.ARGB_8888, true));
		setContentView(paintView);
	}

	@Override
	public void finish() {
		if (paintView != null) {
			Bitmap old = BugCommitActivity.bitmap;
			BugCommitActivity.bitmap = paintView.bitmap;
			// The old bitmap is recycled only when it differs from the new one, so the bitmap
			// passed back is never freed.
			if (old != null && old != paintView.bitmap && !old.isRecycled()) {
				old.recycle();
			}
			paintView = null;
		}
		super.finish();
	}

	static class PaintView extends View {
		Bitmap bitmap;
		Canvas canvas;
		Path path = new Path();
		Paint paint = new Paint();
		Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		float scale = 1;

		PaintView(Context context, Bitmap bitmap) {
			super(context);
			this.bitmap = bitmap;
			this.canvas = new Canvas(bitmap);
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(DhUtil.dip2px(context, 3));
		}

		@Override
		protected void onDraw(Canvas c) {
			// 截图按宽铺满，触点按同一比例换算到截图上
			scale = getWidth() > 0 ? (float) getWidth() / bitmap.getWidth() : 1;
			c.save();
			c.scale(scale, scale);
			c.drawBitmap(bitmap, 0, 0, bitmapPaint);
			c.drawPath(path, paint);
			c.restore();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A 1080-wide view over a 540-wide bitmap gives scale 2, so a touch at x 300 lands at
			// 150.
			float x = event.getX() / scale;
			float y = event.getY() / scale;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.reset();
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(x, y);
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				canvas.drawPath(path, paint);
				path.reset();
				break;
			}
			invalidate();
			return true;
		}
	}
}
