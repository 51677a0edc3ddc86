/*
 * Draws the ImageView into an offscreen ARGB bitmap, then clears the corners so the picture shows
 * with rounded corners or, in circle mode, as a disc, and copies the result to the real canvas.
 * init reads the mode, corner radii and border from the UIKit styled attributes. It also builds a
 * DST_OUT paint whose opaque fills erase pixels. draw runs super.draw, the optional circle border
 * and the four corner cut-outs in that order on the offscreen canvas; mode 0 or a zero-sized view
 * skips all of this.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.duohuo.magapp.hiyili.R;

public class MaskImageView extends ImageView {
    /**
     * Corner radii in pixels: radio1 is top-left, radio2 top-right, radio3 bottom-right and radio4
     * bottom-left, matching the draw helpers that use them.
     */
    private float radio1 = 10;
    private float radio2 = 10;
    private float radio3 = 10;
    private float radio4 = 10;
    private Paint paint;
    private Paint paint2;
    /**
     * Edge mode: 0 draws normally, 1 clips to a circle of half the width, and any other value
     * rounds the corners; it stays 2 unless the style attribute sets it.
     */
    private int mType = 2;
    /**
     * Border width in pixels, drawn only in circle mode; when read from attributes, borderColor
     * defaults to white.
     */
    float border;
    int borderColor;

    public MaskImageView(Context context) {
        super(context);
        init(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setBorderColor(int bord) {
        borderColor = bord;
        invalidate();
    }

    public void setBorder(int bord) {
        border = bord;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, net.duohuo.magapp.hiyili.R.styleable.UIKit);
            // Attribute index 0 holds the mode as text, and a non-numeric value makes parseInt
            // throw.
            String styletext = a.getString(0);
            //边缘的样式 0为不处理 1为圆形 其他为圆角
            if (!TextUtils.isEmpty(styletext)) {
                mType = Integer.parseInt(styletext);
            }
            // A missing or zero attribute 1 gives every corner 5dp, e.g. 10px at density 2;
            // attributes 2 to 5 then override single corners when present.
            float u = context.getResources().getDisplayMetrics().density;
            float rd = a.getDimension(1, 0);
            if (rd > 0) {
                rd = a.getDimension(1, 0);
            } else {
                rd = u * 5;
            }
            radio1 = radio2 = radio3 = radio4 = rd;
            float rd1 = a.getDimension(2, -1);
            if (rd1 > -1) {
                radio1 = a.getDimension(2, 1f);
            }
            rd1 = a.getDimension(3, -1);
            if (rd1 > -1) {
                radio2 = a.getDimension(3, 1f);
            }
            rd1 = a.getDimension(4, -1);
            if (rd1 > -1) {
                radio3 = a.getDimension(4, 1f);
            }
            rd1 = a.getDimension(5, -1);
            if (rd1 > -1) {
                radio4 = a.getDimension(5, 1f);
            }

            border = a.getDimension(6, 0);
            if (border > 0) {
                borderColor = a.getColor(7, Color.WHITE);

            }
        }
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT keeps destination pixels only where this opaque paint does not draw, so the
        // filled corner paths become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint.setAntiAlias(true);
        paint2.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if(mType==0 || getWidth() <= 0 || getHeight() <= 0){
            super.draw(canvas);
        }else{
            if(mType==1){
                // Circle mode makes every corner radius half the width, so the four cut-outs leave
                // a disc; e.g. width 100 gives radius 50.
                radio1 = radio2 = radio3 = radio4 = getWidth()/2;
            }
            // The picture is drawn into a fresh bitmap each frame so the corner erasing touches
            // only this view's pixels and not what is already on the window canvas; the bitmap is
            // recycled once copied.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            super.draw(c);
            // The border goes on before the cut-outs, so any stroke outside the circle is erased
            // along with the corners.
            drawBorder(c);
            drawLiftUp(c);
            drawRightUp(c);
            drawLiftDown(c);
            drawRightDown(c);
            canvas.drawBitmap(bitmap, 0, 0, paint2);
            bitmap.recycle();
        }

    }
    private void drawBorder(Canvas canvas) {
        if (mType == 1) {
            if (border > 0) {
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(borderColor);
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(border);
                // The stroke is centred on the circle, so radius width/2 - border/2 + 1 keeps it
                // near the edge: width 100 and border 4 give radius 49, covering 47 to 51, and the
                // part beyond 50 is erased later. The centre uses the width for both axes.
                canvas.drawCircle(getWidth() / 2, getWidth() / 2, (getWidth() / 2) - border / 2 + 1, paint2);
            }
        }
    }

    /**
     * Builds the region between the square top-left corner and a quarter arc of radio1, running
     * from (0,r) up to the corner, across to (r,0), then counter-clockwise along the arc back to
     * (0,r); filling it with the DST_OUT paint clears it.
     */
    private void drawLiftUp(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radio1);
        path.lineTo(0, 0);
        path.lineTo(radio1, 0);
        path.arcTo(new RectF(0, 0, radio1 * 2, radio1 * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The same cut-out for the bottom-left corner with radio4, with the arc swept from its bottom
     * point round to its left point.
     */
    private void drawLiftDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radio4);
        path.lineTo(0, getHeight());
        path.lineTo(radio4, getHeight());
        path.arcTo(new RectF(0, getHeight() - radio4 * 2, 0 + radio4 * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The same cut-out for the bottom-right corner with radio3, with the arc swept from its right
     * point down to its bottom point.
     */
    private void drawRightDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radio3, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radio3);
        path.arcTo(new RectF(getWidth() - radio3 * 2, getHeight() - radio3 * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * The same cut-out for the top-right corner with radio2, with the arc swept from its top point
     * round to its right point.
     */
    private void drawRightUp(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radio2);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radio2, 0);
        path.arcTo(new RectF(getWidth() - radio2 * 2, 0, getWidth(), 0 + radio2 * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

}
