/*
 * A vertical scroll view without vertical overscroll that decides, from how far its content is
 * scrolled, whether to take touch events from its children. At the bottom it lets upward finger
 * movement through to children. At the top it lets downward movement through. In between it gives
 * way when the gesture is mostly horizontal. lasty and the distance fields carry over across calls
 * and are reset on each down.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollForListView extends SKnowScrollerView {
	ScrollListView scrollListView;

	public ScrollForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Passing 0 as maxOverScrollY keeps vertical scrolling within the content range.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, 0, isTouchEvent);
	}

	float lasty = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			yDistance = xDistance = 0;
			xLast = event.getX();
			yLast = event.getY();
			
			lasty = event.getY();
		}
		
		// 如果到底部
		if (getScrollY() + getHeight() == getChildAt(0).getHeight()) {
			System.out.println(event.getY() + "  " + lasty);
			//如果滑动往上
			if (event.getY() < lasty) {
				lasty = event.getY();
				System.out.println("bulanjie");
				return false;
			} else { // 当底部不能再滑动的时候，可以让其父类dispatchTouchEvent和onInterceptTouchEvent，再初始化lasty的值
				lasty = event.getY();
				System.out.println("lanjie");
				return super.onInterceptTouchEvent(event);
			}
		} else if(this.getScrollY()==0){
			if (event.getY() <= lasty) {
				lasty = event.getY();
				return super.onInterceptTouchEvent(event);
			}
			lasty = event.getY();
			return false;
		}else {

			switch (event.getAction()) {


			case MotionEvent.ACTION_DOWN:
				// 初始化
				yDistance = xDistance = 0;
				xLast = event.getX();
				yLast = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 累计手指在两个方向上的移动距离，横向为主时不拦截
				float curX = event.getX();
				float curY = event.getY();
				// Distances add up over the whole gesture: moves of 10 by 3 and 8 by 4 give 18
				// against 7, so there is no interception.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
				if (xDistance > yDistance) {
					return false;
				}
			}
			System.out.println("拦截");
			return super.onInterceptTouchEvent(event);
		}
	}
	
	
	public void setScrollListView(ScrollListView scrollListView) {
		this.scrollListView = scrollListView;
	}

	private float xDistance, yDistance, xLast, yLast;
}
