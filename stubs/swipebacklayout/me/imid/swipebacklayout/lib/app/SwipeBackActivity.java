package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

/**
 * Stand-in for the SwipeBackLayout library's SwipeBackActivity, which no registry serves: an
 * Activity that a swipe from its left edge closes. A touch that starts within 20dp of the left
 * edge and is let go more than a third of the window's width to the right, further across than
 * up or down, finishes the activity. setSwipeBackEnable(false) turns this off.
 */
public class SwipeBackActivity extends FragmentActivity {
	private static final int EDGE_DP = 20;

	private boolean swipeBackEnable = true;
	private boolean fromEdge;
	private float downX;
	private float downY;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean swipedBack = false;
		if (swipeBackEnable) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				fromEdge = ev.getX() < EDGE_DP * getResources().getDisplayMetrics().density;
				downX = ev.getX();
				downY = ev.getY();
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && fromEdge) {
				fromEdge = false;
				float dx = ev.getX() - downX;
				swipedBack = dx > getWindow().getDecorView().getWidth() / 3f && dx > Math.abs(ev.getY() - downY);
			}
		}
		boolean handled = super.dispatchTouchEvent(ev);
		if (swipedBack) {
			finish();
		}
		return handled;
	}
}
