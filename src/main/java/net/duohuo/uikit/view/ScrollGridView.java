/*
 * A staggered grid that detects pulls past its top and bottom edges and reports them as progress
 * values, and also reports changes in its first child's top offset. The touch path records where a
 * drag starts and converts the distance past the edge into progress, distance over half the width.
 * It notifies an update listener while moving and on release. Drawing checks the first child's top
 * after every draw and notifies a second listener when it moved. starty, hasdown and the two
 * last-progress fields link the down, move and up events of one gesture.
 */
package net.duohuo.uikit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;

public class ScrollGridView extends StaggeredGridView {
	public static final String logTag = "ScrollListView";

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	OnUpdateViewListener onUpdateViewListener;

	public interface OnUpdateViewListener {
		public void onUpdateTop(float process);

		public void updaetBottom(float process);

		public void onTopUp(float process);

		public void onBottomUp(float process);
	}

	public interface OnFristViewTopChangeListener {
		public void onTopChange(int top, int latToop);
	}

	OnFristViewTopChangeListener onFristViewTopChangeListener;

	public void setOnFristViewTopChangeListener(
			OnFristViewTopChangeListener onFristViewTopChangeListener) {
		this.onFristViewTopChangeListener = onFristViewTopChangeListener;
	}

	public void setOnUpdateViewListener(
			OnUpdateViewListener onUpdateViewListener) {
		this.onUpdateViewListener = onUpdateViewListener;
	}

	Toast toast;

	int lastFristTop;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.getChildAt(0) != null) {
			int top = this.getChildAt(0).getTop();
			// lastFristTop is updated only after this call, so the listener gets both the new top
			// and the previous one.
			if (lastFristTop != top) {
				onFristViewTopChange(top);
				lastFristTop = top;
			}
		}
	}
	
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void onFristViewTopChange(int top) {
		if (onFristViewTopChangeListener != null) {
			onFristViewTopChangeListener.onTopChange(top, lastFristTop);
		}
	}
	

	@SuppressLint("NewApi")
	public void init() {
		// setOverScrollMode exists from API 9, so older platforms skip it.
		if (Build.VERSION.SDK_INT >= 9) {
			this.setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}

	public boolean isTop() {
		// Needs the first item's top to equal the top padding exactly.
		return (this.getFirstVisiblePosition() == 0 && this.getChildAt(0) != null && this.getChildAt(0)
				.getTop() == getPaddingTop());
	}

	public boolean isBottom() {
		return (this.getLastVisiblePosition() == this.getCount() - 1);
	}

	float starty = 0;

	boolean hasdown = false;
	float lastupprocess = 0;
	float lastbottomprocess = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hasdown = true;
			starty = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			hasdown = false;
			// Top is checked before bottom, so a grid that shows every item with its first item at
			// the top always reports a top release. The bottom distance is negated so that an
			// upward drag gives positive progress.
			if (isTop() || lastupprocess > 0) {
				float movey = event.getY() - starty;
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
					onUpdateTop(moveToProcess(movey));
					// Consuming the move here keeps the grid from scrolling during a top pull; a
					// bottom pull still reaches the grid below.
					return true;
				}
			} else if (isBottom()) {
				float movey = -(event.getY() - starty);
				if (movey > 0) {
					onUpdaetBottom(moveToProcess(movey));
				}

			} else {
				// Between the edges, starty tracks the finger, so pull distance starts where an
				// edge was reached.
				starty = event.getY();
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	public float moveToProcess(float movey) {
		float process = movey / (getWidth() / 2f);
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
			onUpdateViewListener.updaetBottom(process);
		}
	}

	/**
	 * 未实现，调用即抛出 AbstractMethodError
	 * 
	 * @param position
	 */
	protected void setSelectionInt(int position) {
		throw new AbstractMethodError();
	}

	public void onTopUp(float process) {
		lastupprocess = process;
		if (onUpdateViewListener != null) {
			onUpdateViewListener.onTopUp(process);
		}
	}

	public void onBottomUp(float process) {
		lastbottomprocess = process;
		if (onUpdateViewListener != null) {
			onUpdateViewListener.onBottomUp(process);
		}

	}

}
