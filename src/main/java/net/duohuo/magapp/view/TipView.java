/*
 * Draws a screenshot darkened by a translucent black layer, with clear holes where the registered
 * TipPoint shapes fall. Each onDraw builds a mask by letting every TipPoint fill its shape, then
 * XORs that mask over the darkened image so the covered pixels become transparent. Nothing is
 * drawn until setBackBitmap supplies an image.
 */
package net.duohuo.magapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TipView extends View {
  public TipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.STROKE);
  }

  Bitmap  src;
  private Paint mPaint = new Paint();
  List<TipPoint> points = new ArrayList<>();

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (src != null) {
      // Allocation errors such as running out of memory are swallowed, which leaves that frame
      // blank.
      try {
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bmp);
        // The dark layer is painted into src itself, not into a copy.
        Canvas ca = new Canvas(src);
        Paint srcpaint = new Paint();
        srcpaint.setAntiAlias(true);
        srcpaint.setStyle(Paint.Style.FILL);
        srcpaint.setShader(null);
        srcpaint.setColor(Color.parseColor("#7a000000"));
        ca.drawRect(new RectF(0, 0, getWidth(), getHeight()), srcpaint);
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cc = new Canvas(mask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (TipPoint tipPoint : points) {
          tipPoint.atPoint(cc, paint);
        }
        // XOR the highlight shapes out of the dimmed screenshot
        canvas1.drawBitmap(src, 0, 0, mPaint);
        // Where both layers are opaque, XOR leaves the pixel transparent, so filled shapes become
        // holes and the screenshot is kept everywhere else.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas1.drawBitmap(mask, 0, 0, mPaint);
        mPaint.setXfermode(null);
        canvas.drawBitmap(bmp, 0, 0, null);
      } catch (Error e) {

      }
    }
  }
  public void setBackBitmap(Bitmap src) {
    this.src = src;
    invalidate();
  }

  /**
   * Each point paints its shape into the mask with the given fill paint, and its coordinates are
   * used as given.
   */
  public interface TipPoint {
    public void atPoint(Canvas cc, Paint paint);
  }

  /**
   * A second call does nothing, because the isRecycled check skips an already recycled bitmap.
   */
  public void recycle() {
    if (src != null && !src.isRecycled()) {
      src.recycle();
    }
  }

  public void addTipPoint(TipPoint point) {
    points.add(point);
  }

}
