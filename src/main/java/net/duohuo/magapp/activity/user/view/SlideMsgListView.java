/*
 * A MagListView whose rows can be dragged left to show a menu on their right side.
 * dispatchTouchEvent runs first on each gesture: on press it finds the row, closes any row already
 * open and reads that row's menu width, and during a move it decides whether the gesture is a
 * horizontal slide. onTouchEvent then moves the row with the finger and, on release, makes it snap
 * open or shut. computeScroll plays out the Scroller animation on the row. itemView, slidePosition
 * and rightmenuwidth carry the current row from one gesture to the next.
 */
package net.duohuo.magapp.activity.user.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import net.duohuo.magapp.view.MagListView;

public class SlideMsgListView extends MagListView {

	private ViewGroup itemView;

	private int screenWidth;

	int rightmenuwidth = 0;

	private boolean isSlide = false;

	/**
	 * A slide starts when the horizontal speed exceeds this many pixels per second.
	 */
	private static final int SNAP_VELOCITY = 600;
	private int mTouchSlop;

	private VelocityTracker velocityTracker;

	private RemoveDirection removeDirection;

	public enum RemoveDirection {
		RIGHT, LEFT, NONE
	};

	private int slidePosition;

	private Scroller scroller;

	private int downY;

	private int downX;

	private boolean isRemove = false;

	public SlideMsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		screenWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();

		scroller = new Scroller(context);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	}

	public SlideMsgListView(Context context) {
		this(context, null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("dispatch-->down");
			addVelocityTracker(ev);
			// The whole press is ignored while a snap animation is still running.
			if (!scroller.isFinished()) {
				return false;
			}

			downX = (int) ev.getX();
			downY = (int) ev.getY();

			int po = pointToPosition(downX, downY);

			// Touches on a header row, or on no row at all (INVALID_POSITION is -1), are passed
			// through and leave any open row as it is.
			if (po < this.getHeaderViewsCount()) {
				slidePosition = po;
				return super.dispatchTouchEvent(ev);
			}
			// The open row closes when the user touches another row or a spot left of its menu;
			// with a width of 720 and a menu of 200, any x below 520 closes it.
			if (itemView != null
					&& (po != slidePosition
							|| downX < itemView.getWidth() - rightmenuwidth)) {
				itemView.scrollTo(0, 0);
			}
			slidePosition = po;
			if (slidePosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			// Adapter positions are turned into child indexes by subtracting the first visible
			// position.
			itemView = (ViewGroup) getChildAt(slidePosition
					- getFirstVisiblePosition());
			ViewGroup child = (ViewGroup) itemView.getChildAt(0);
			// The menu width is read from the second child of the row's first child.
			rightmenuwidth = child.getChildAt(1).getWidth();

			break;
		case MotionEvent.ACTION_MOVE:
			// A move that started on a header or outside every row goes straight to the list.
			if (slidePosition < this.getHeaderViewsCount()) {
				return super.dispatchTouchEvent(ev);
			}
			addVelocityTracker(ev);
			// 快速横滑或水平移动超过阈值时进入滑动状态
			if (Math.abs(getScrollVelocity()) > SNAP_VELOCITY
					|| ((Math.abs(ev.getX() - downX) > mTouchSlop)
							&& (Math.abs(ev.getY() - downY) < mTouchSlop))) {
				isSlide = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any data change shuts the open row, because the rows may be rebound to other items.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				if (itemView != null) {
					itemView.scrollTo(0, 0);
				}
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
				if (itemView != null) {
					itemView.scrollTo(0, 0);
				}
			}
		});
	}

	private void scrollLeft() {
		removeDirection = RemoveDirection.LEFT;
		// With a menu of 200 and a scroll of 120, the row moves 80 more pixels over 80 ms.
		final int delta = (rightmenuwidth - itemView.getScrollX());

		scroller.startScroll(itemView.getScrollX(), 0, delta, 0,
				Math.abs(delta));
		postInvalidate();
	}

	private void scrollBack() {
		removeDirection = RemoveDirection.NONE;
		// The animation lasts one millisecond for each pixel it has to travel.
		scroller.startScroll(itemView.getScrollX(), 0, -itemView.getScrollX(),
				0, Math.abs(itemView.getScrollX()));
		postInvalidate();
	}

	private void scrollByDistanceX() {
		// The row snaps open once it has been dragged at least half the menu width, and shuts
		// otherwise.
		if (itemView.getScrollX() >= (rightmenuwidth / 2)) {
			scrollLeft();
		} else {
			scrollBack();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
			System.out.println("touch-->开始");
			requestDisallowInterceptTouchEvent(true);
			addVelocityTracker(ev);
			final int action = ev.getAction();
			int x = (int) ev.getX();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("touch-->down");
				break;

			case MotionEvent.ACTION_MOVE:
				System.out.println("touch-->move");
				// A cancel event is fed back into onTouchEvent so the list drops its own press and
				// scroll while the row slides; the switch has no case for cancel, so that event
				// goes on to super.onTouchEvent.
				MotionEvent actionEvent = MotionEvent.obtain(ev);
				actionEvent
						.setAction(MotionEvent.ACTION_CANCEL
								| (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				onTouchEvent(actionEvent);
				actionEvent.recycle();
				// Only a leftward drag moves the row, and it stops at the menu width.
				int deltaX = downX - x;
				if (deltaX >= 0) {
					if (deltaX > rightmenuwidth) {
						deltaX = rightmenuwidth;
					}
					itemView.scrollTo(deltaX, 0);
				}

				return true;
			case MotionEvent.ACTION_UP:
				isSlide = false;
				@SuppressWarnings("unused")
				int velocityX = getScrollVelocity();

				scrollByDistanceX();

				recycleVelocityTracker();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Keeps asking for redraws until the Scroller reports that the animation is done.
		if (scroller.computeScrollOffset()) {
			itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();

			if (scroller.isFinished()) {
				RemoveDirection direction = RemoveDirection.NONE;
			}
		}
	}

	private void addVelocityTracker(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private int getScrollVelocity() {
		// The speed is computed in pixels per second.
		velocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) velocityTracker.getXVelocity();
		return velocity;
	}

	public interface RemoveListener {
		public void removeItem(RemoveDirection direction, int position);
	}

}
