/*
 * A list row that slides its content aside to uncover a menu, by moving its own scroll offset
 * rather than its children. onMeasure sums menuWidth from the menu children, onLayout places them
 * just past the right edge (or before the left one), and the touch handlers share downX, lastX and
 * dragging. onInterceptTouchEvent takes the gesture once a horizontal move passes the touch slop;
 * onTouchEvent then scrolls within the menu's width and snaps open or shut on release.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child fills it and whose other children are buttons hidden beside it: a
 * swipe to the left shows them at its right end (with setLeftSwipe(false), a swipe to the right
 * shows them at its left end). Let go past half way the row stays open, else it closes.
 */
public class SwipeMenuLayout extends ViewGroup {

	boolean leftSwipe = true;
	boolean swipeEnable = true;
	int menuWidth;
	float downX;
	float lastX;
	boolean dragging;
	final int touchSlop;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setLeftSwipe(boolean leftSwipe) {
		this.leftSwipe = leftSwipe;
		requestLayout();
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
	}

	/**
	 * Closes the row at once, without animation.
	 */
	public void quickClose() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// menuWidth is summed afresh on each measure, so menu children added, removed or gone
		// change how far the row opens.
		menuWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// The first child gets the row's width spec; menu children get an UNSPECIFIED width so
			// each takes the width it wants.
			measureChild(child, i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
			if (i > 0) {
				menuWidth += child.getMeasuredWidth();
			}
			height = Math.max(height, child.getMeasuredHeight());
		}
		// The row is only as wide as its first child, since the menu lies outside its bounds.
		int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		// Menu children start at the right edge and go right with leftSwipe, or end at 0 and go
		// left otherwise, so a scrollX of menuWidth or -menuWidth uncovers exactly them. Example:
		// width 300 and two buttons of 80 sit at 300..380 and 380..460, and scrollX 160 shows
		// both.
		int x = leftSwipe ? width : 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				child.layout(0, 0, width, child.getMeasuredHeight());
			} else if (leftSwipe) {
				child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
				x += child.getMeasuredWidth();
			} else {
				x -= child.getMeasuredWidth();
				child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A row without menu children never takes touches, so its list keeps its scrolling and
		// taps.
		if (!swipeEnable || menuWidth == 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					dragging = true;
					// Keeps the list from taking the gesture as a vertical scroll while the row is
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnable || menuWidth == 0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				return true;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left by d raises scrollX by d; the clamp keeps it in
				// 0..menuWidth (or -menuWidth..0), so the row never opens past its menu.
				int x = getScrollX() + (int) (lastX - ev.getX());
				lastX = ev.getX();
				scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)), 0);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Example: menuWidth 160 released at scrollX 90: 90 > 80, so it snaps to 160; at
				// exactly 80 it closes, as the test is strict.
				boolean open = Math.abs(getScrollX()) > menuWidth / 2;
				scrollTo(open ? (leftSwipe ? menuWidth : -menuWidth) : 0, 0);
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
