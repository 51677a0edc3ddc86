/*
 * Turns every fling into a single key step, so the gallery moves by one item per swipe.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 轮播图用的Gallery，一次滑动只翻一张
 *
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 按滑动方向当作按了一次左右键
		if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
			// Also taken when either event is null.
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		// Returning true without calling super skips Gallery's own fling scrolling.
		return true;
	}
}
