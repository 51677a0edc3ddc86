/*
 * Extends MagListView to report pull progress at the list's two ends. The top pull goes through
 * onUpdateTop1 and onTopUp1, which forward to the inherited onUpdateViewListener; the bottom pull
 * uses the inherited onUpdaetBottom and onBottomUp. onTouchEvent measures drag distance from
 * starty, turns it into progress with moveToProcess, and reports it while the finger moves and
 * again on release. Every event is then handed to superOntoUchEvent.
 */
package net.duohuo.magapp.activity.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.duohuo.magapp.view.MagListView;

/**
 * 加载更多
 */
public class LoadMoreMagListView extends MagListView {

	public LoadMoreMagListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Drag progress is measured from starty, which is captured on ACTION_DOWN and again on each
	 * ACTION_MOVE away from the top and bottom; if no ACTION_DOWN was seen, the first ACTION_MOVE
	 * captures it.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			hasdown = true;
			starty = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			hasdown = false;
			// A release still counts as the end of a top pull when a pull was in progress, even if
			// the list no longer reports being at the top.
			if (isTop() || lastupprocess > 0) {
				float movey = ev.getY() - starty;
				lastupprocess = 0;
				onTopUp1(moveToProcess(movey));
			} else if (isBottom() || lastbottomprocess > 0) {
				// The sign is flipped so an upward drag at the bottom gives a positive distance,
				// the same as a downward drag at the top.
				float movey = -(ev.getY() - starty);
				lastbottomprocess = 0;
				onBottomUp(moveToProcess(movey));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!hasdown) {
				starty = ev.getY();
				hasdown = true;
			}
			if (isTop()) {
				float movey = ev.getY() - starty;
				if (movey > 0) {
					// Keeps the first row showing while the user pulls down past it.
					smoothScrollToPosition(0);
					onUpdateTop1(moveToProcess(movey));
				}
			} else if (isBottom()) {
				float movey = -(ev.getY() - starty);
				if (movey > 0) {
					// Keeps the last row showing while the user pulls up past it.
					setSelection(getCount() - 1);
					onUpdaetBottom(moveToProcess(movey));
				}

			} else {
				starty = ev.getY();
			}
			break;
		}
		return superOntoUchEvent(ev);
	}

	public void onUpdateTop1(float process) {
		lastupprocess = process;
		if (onUpdateViewListener != null) {
			onUpdateViewListener.onUpdateTop(process);
		}
	}

	/**
	 * Clears the stored top progress and returns the listener's answer, or false when there is no
	 * listener.
	 */
	public boolean onTopUp1(float process) {
		lastupprocess = 0;
		return onUpdateViewListener != null ? onUpdateViewListener
				.onTopUp(process) : false;
	}

}
