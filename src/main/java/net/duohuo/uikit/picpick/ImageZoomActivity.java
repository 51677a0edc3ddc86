/*
 * Crop screen built in code: the image sits under a clip frame and is moved and scaled through one
 * Matrix. A touch gesture always starts from savedMatrix plus an anchor point, and each move
 * rebuilds the matrix from them. A touch with one pointer drags, and two pointers apart by more
 * than 10 px zoom about their midpoint. Confirming grabs the window's drawing and lets the clip
 * view cut its frame out, then compresses the result to the "topath" file. The result is OK only
 * when saving succeeds, and the screen finishes either way.
 */
package net.duohuo.uikit.picpick;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;

/**
 * 裁剪图片：拖动、双指缩放，把框内的部分存到topath。
 * extra: file 原图, topath 存到哪里, compress 压缩质量
 */
public class ImageZoomActivity extends MagBaseActivity {

	ImageView imageV;
	ClipView clipV;
	Bitmap bitmap;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF start = new PointF();
	float startDistance;
	boolean zooming;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("file");
		// A missing extra or an image that fails to load ends the screen before any view is built.
		bitmap = path == null ? null : PhotoUtil.getLocalImage(new File(path), 1000, 1000);
		if (bitmap == null) {
			showToast("图片不存在");
			finish();
			return;
		}
		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundColor(Color.BLACK);
		imageV = new ImageView(this);
		// MATRIX scale type is what makes setImageMatrix take effect.
		imageV.setScaleType(ImageView.ScaleType.MATRIX);
		imageV.setImageBitmap(bitmap);
		imageV.setOnTouchListener(touchListener);
		layout.addView(imageV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		clipV = new ClipView(this);
		layout.addView(clipV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout barV = new LinearLayout(this);
		barV.addView(textButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}));
		barV.addView(textButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClip();
			}
		}));
		layout.addView(barV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(layout);
		setSwipeBackEnable(false);
		// Posted so the view has been laid out; fitCenter does nothing while the size is still 0.
		imageV.post(new Runnable() {
			@Override
			public void run() {
				fitCenter();
			}
		});
	}

	private TextView textButton(String text, View.OnClickListener onClick) {
		TextView v = new TextView(this);
		v.setText(text);
		v.setTextColor(Color.WHITE);
		v.setTextSize(16);
		v.setGravity(Gravity.CENTER);
		int pad = DhUtil.dip2px(this, 15);
		v.setPadding(pad, pad, pad, pad);
		v.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		v.setOnClickListener(onClick);
		return v;
	}

	/**
	 * 图片按宽铺满后居中
	 */
	private void fitCenter() {
		int width = imageV.getWidth();
		int height = imageV.getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		// Example: a 1080 by 1920 view and a 540 by 400 bitmap give scale 2. The scaled height is
		// 800, so the image moves down by (1920 - 800) / 2 = 560.
		float scale = (float) width / bitmap.getWidth();
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(0, (height - bitmap.getHeight() * scale) / 2);
		imageV.setImageMatrix(matrix);
	}

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Stores the matrix and the touch point that the moves are measured from.
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				zooming = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startDistance = distance(event);
				// Fingers 10 px apart or less do not start a zoom, so a tiny base distance cannot
				// produce a huge scale.
				if (startDistance > 10f) {
					savedMatrix.set(matrix);
					start.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					zooming = true;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Re-anchors on the finger that stays down, so the drag goes on from it without a
				// jump.
				int keep = event.getActionIndex() == 0 ? 1 : 0;
				savedMatrix.set(matrix);
				start.set(event.getX(keep), event.getY(keep));
				zooming = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Each move starts again from the saved matrix, so offsets and ratios are totals
				// since the gesture began.
				matrix.set(savedMatrix);
				if (zooming && event.getPointerCount() > 1) {
					// Example: fingers that start 100 px apart and are now 200 px apart give scale
					// 2 about the starting midpoint.
					float scale = distance(event) / startDistance;
					matrix.postScale(scale, scale, start.x, start.y);
				} else if (!zooming) {
					// A zoom down to one pointer falls through both branches and leaves the saved
					// matrix as it is.
					matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				}
				break;
			}
			imageV.setImageMatrix(matrix);
			return true;
		}
	};

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 截下整个窗口，取框内的部分压缩存到topath
	 */
	public void onClip() {
		View decorV = getWindow().getDecorView();
		// The clip is cut from the whole window as drawn, not from the bitmap, so its pixels match
		// what the user sees.
		decorV.setDrawingCacheEnabled(true);
		decorV.buildDrawingCache();
		Bitmap screen = decorV.getDrawingCache();
		try {
			Bitmap clip = clipV.clipBitmap(screen);
			String topath = getIntent().getStringExtra("topath");
			// the quality comes as a number, or as text from UrlSchemeProxy's image_zoom builder
			Object compress = getIntent().getExtras().get("compress");
			// Quality defaults to 100 when absent; non-numeric text throws and ends in the failure
			// toast.
			PhotoUtil.compressImage(clip, new File(topath), compress == null ? 100 : Integer.parseInt(compress.toString()));
			// Returns the starting intent, so the caller gets its own extras back.
			setResult(RESULT_OK, getIntent());
		} catch (Exception e) {
			showToast("裁剪失败");
		} finally {
			// The drawing cache is turned off on success and on failure.
			decorV.setDrawingCacheEnabled(false);
		}
		finish();
	}
}
