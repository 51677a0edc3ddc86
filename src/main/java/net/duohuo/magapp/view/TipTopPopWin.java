/*
 * Shows a full-screen tutorial overlay. show snapshots the activity's decor view into a bitmap and
 * hands it to TipView, which draws it dimmed with holes cut at the registered points. Points are
 * added as shapes built from a Point's screen position and size, and extra views can be placed on
 * the overlay layout. Tapping the text or the button closes the overlay, and closing recycles the
 * snapshot.
 */
package net.duohuo.magapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

public class TipTopPopWin extends PopupWindow {
  ViewGroup  layout;
  Context mContext;
  /**
   * Field initializers run after the super constructor call, so the inflated content view already
   * exists here.
   */
  TipView tipView = (TipView) getContentView().findViewById(R.id.tipview);
  public TipTopPopWin( Context context) {
    super(LayoutInflater.from(context).inflate(R.layout.tip_pop_win, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    setOutsideTouchable(false);
    setFocusable(true);
    layout = (ViewGroup) getContentView().findViewById(R.id.layout);
    layout.findViewById(R.id.textv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    layout.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

  }
  public void addPoint(TipView.TipPoint point){
    tipView.addTipPoint(point);
  }
  /**
   * Uses w as the diameter on both axes, so the circle is centred in the top-left w-by-w square
   * and h is ignored.
   */
  public void addViewCirclePoint(final Point point) {
    addPoint(new TipView.TipPoint() {
      @Override
      public void atPoint(Canvas cc, Paint paint) {
        cc.drawCircle(point.x + (point.w / 2), point.y + point.w / 2, point.w / 2, paint);
      }
    });
  }
  public void changeButtonStyle(){
    ((TextView)getContentView().findViewById(R.id.button)).setVisibility(View.VISIBLE);
    ((TextView)getContentView().findViewById(R.id.textv)).setVisibility(View.GONE);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Recycles the snapshot after the window is gone. A later show takes a fresh snapshot.
    tipView.recycle();
  }

  public void addViewRectPoint(final Point point) {
    addPoint(new TipView.TipPoint() {
      @Override
      public void atPoint(Canvas cc, Paint paint) {
        cc.drawRect(new Rect(point.x, point.y, point.x + point.w, point.y + point.h), paint);
      }
    });
  }

  public void addView(View image, RelativeLayout.LayoutParams params) {
    layout.addView(image, params);
  }

  public void show(Activity ac) {
    try {
      View v = ac.getWindow().getDecorView();
      v.setDrawingCacheEnabled(true);
      v.buildDrawingCache();
      Bitmap bit = v.getDrawingCache();
      // Copies the cache before recycling it, so the snapshot survives the drawing cache being
      // freed and disabled.
      Bitmap bitmap = Bitmap.createBitmap(bit);
      bit.recycle();
      tipView.setBackBitmap(bitmap);
      v.setDrawingCacheEnabled(false);
      this.showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    } catch (Exception | OutOfMemoryError e) {
      // Out-of-memory errors are caught along with exceptions. The overlay is closed and the cache
      // disabled, so the activity is left as it was.
      ac.getWindow().getDecorView().setDrawingCacheEnabled(false);
      dismiss();
      System.gc();
    }
  }

  public static class Point {
    public Point() {

    }

    /**
     * Captures screen coordinates and size at call time, so a view that has not been laid out yet
     * gives zero size.
     */
    public Point(View v) {
      int[] location = new int[2];
      v.getLocationOnScreen(location);
      w = v.getWidth();
      h = v.getHeight();
      x = location[0];
      y = location[1];
    }

    public int x;
    public int y;
    public int w;
    public int h;

    /**
     * Grows the box by sw and sh while keeping its centre. For example, x=100, w=50 and addwh(20,
     * 0) give x=90, w=70. Odd values lose one pixel to integer division.
     */
    public void addwh(int sw, int sh) {
      w += sw;
      x -= sw / 2;
      h += sh;
      y -= sh / 2;
    }
  }
}
