/*
 * A list view that turns drags past its first or last item into progress values for a listener,
 * and reports changes in its first child's top offset after each draw. Movement past an edge is
 * measured from starty and divided by half the view width. It is reported on every move and again
 * on release, where onTopUp or onBottomUp returns the listener's boolean answer. overScrollBy
 * short-circuits vertical overscroll. The pull fields are public, so other code can read or reset
 * the gesture state.
 */
package net.duohuo.uikit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Toast;

public class ScrollListView extends ListView {
	public static final String logTag = "ScrollListView";

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public interface OnUpdateViewListener {
		public void onUpdateTop(float process);

		public void onUpdaetBottom(float process);

		public boolean onTopUp(float process);

		public boolean onBottomUp(float process);
	}

	public interface OnFristViewTopChangeListener {
		public void onTopChange(int top, int latToop);
	}

	OnFristViewTopChangeListener onFristViewTopChangeListener;

	public OnUpdateViewListener onUpdateViewListener;

	public void setOnFristViewTopChangeListener(
			OnFristViewTopChangeListener onFristViewTopChangeListener) {
		this.onFristViewTopChangeListener = onFristViewTopChangeListener;
	}

	public void setOnUpdateViewListener(
			OnUpdateViewListener onUpdateViewListener) {
		this.onUpdateViewListener = onUpdateViewListener;
	}

	Toast toast;

	public ScrollListView(Context context) {
		super(context);
		init();
	}

	int lastFristTop;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.getChildAt(0) != null) {
			int top = this.getChildAt(0).getTop();
			if (lastFristTop != top) {
				// The listener is called before lastFristTop changes, so it sees both the new and
				// the previous top.
				onFristViewTopChange(top);
				lastFristTop = top;
			}
		}
	}

	public void onFristViewTopChange(int top) {
		if (onFristViewTopChangeListener != null) {
			onFristViewTopChangeListener.onTopChange(top, lastFristTop);
		}
	}

	@SuppressLint("NewApi")
	public void init() {
		if (Build.VERSION.SDK_INT >= 9) {
			this.setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}

	public boolean isTop() {
		return (this.getFirstVisiblePosition() == 0 && this.getChildAt(0) != null && this.getChildAt(0)
				.getTop() <= getPaddingTop());
	}

	public boolean isBottom() {
		return (this.getLastVisiblePosition() == this.getCount() - 1);
	}

	public float starty = 0;

	public boolean hasdown = false;
	public float lastupprocess = 0;
	public float lastbottomprocess = 0;

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Any nonzero vertical delta returns true without calling super; only zero deltas reach
		// the base overscroll handling.
		if (deltaY < 0 || deltaY > 0) {
			return true;
		} else {
			return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
					scrollRangeX, scrollRangeY, maxOverScrollX,
					maxOverScrollY, isTouchEvent);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hasdown = true;
			// Elsewhere starty is left as it is, and the first move between the edges overwrites
			// it.
			if (isTop() || isBottom()) {
				starty = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			hasdown = false;
			// Top is tested first, so a list whose items all fit counts as both top and bottom and
			// releases as a top pull.
			if (isTop() || lastupprocess > 0) {
				float movey = event.getY() - starty;
				// Cleared after onTopUp, which stores the released progress as
				// lastupprocess.
				;
				onTopUp(moveToProcess(movey));
				lastupprocess = 0;
			} else if (isBottom() || lastbottomprocess > 0) {
				float movey = -(event.getY() - starty);
				onBottomUp(moveToProcess(movey));
				lastbottomprocess = 0;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (!hasdown) {
				starty = event.getY();
				hasdown = true;
			}

			if (isTop()) {
				float movey = event.getY() - starty;
				if (movey > 0) {
					// Keeps the list pinned at the first item while the pull is reported; the move
					// still goes on to ListView.
					this.smoothScrollToPosition(0);
					onUpdateTop(moveToProcess(movey));
				}
			} else if (isBottom()) {
				float movey = -(event.getY() - starty);
				if (movey > 0) {
					this.setSelection(this.getBottom());
					onUpdaetBottom(moveToProcess(movey));
				}
			} else {
				starty = event.getY();
			}
			break;
		}

		return super.onTouchEvent(event);
	}
	
	/**
	 * Runs ListView's own touch handling without this class's pull tracking.
	 */
	public boolean superOntoUchEvent(MotionEvent event){
		return super.onTouchEvent(event);
	}

	public float moveToProcess(float movey) {
		float process = movey / (getWidth() / 2f);
		// For example, a 270 px drag on a 540 px wide list gives 1.0.
		return process;
	}

	public void onUpdateTop(float process) {
		lastupprocess = process;
		if (onUpdateViewListener != null) {
			onUpdateViewListener.onUpdateTop(process);
		}
	}

	public void onUpdaetBottom(float process) {
		lastbottomprocess = process;
		if (onUpdateViewListener != null) {
			onUpdateViewListener.onUpdaetBottom(process);
		}
	}

	public boolean onTopUp(float process) {
		lastupprocess = process;
		if (onUpdateViewListener != null) {
			return onUpdateViewListener.onTopUp(process);
		}else{
			return false;
		}
	}

	public boolean onBottomUp(float process) {
		lastbottomprocess = process;
		if (onUpdateViewListener != null) {
			return onUpdateViewListener.onBottomUp(process);
		}else{
			return false;
		}

	}

}
