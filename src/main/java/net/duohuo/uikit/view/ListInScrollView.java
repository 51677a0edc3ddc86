/*
 * List that shares vertical drags with an enclosing ScrollView. While isTop() is false, each down,
 * move and up asks the ScrollView not to intercept, so the list scrolls itself. Once isTop() is
 * true and the finger moves down, the outer ScrollView is animated back to 0 and the list is set
 * to its first item.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nineoldandroids.animation.ObjectAnimator;

public class ListInScrollView extends ScrollListView {
	
 
	ScrollView scrollView;

	public ListInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	float tempx;
	ObjectAnimator backAnimator;
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean cld = super.onTouchEvent(event);

		float movex = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the Y of the down event is stored; each move is measured from it.
			tempx = event.getY();
			if (!isTop()) {
				getScrollView(this).requestDisallowInterceptTouchEvent(true);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			movex = event.getY() - tempx;
			if (!isTop()) {
				getScrollView(this).requestDisallowInterceptTouchEvent(true);
			}
			else if (movex > 0) {
				// 列表已到顶部且继续下拉时，把外层ScrollView滚回顶部
				post(new Runnable() {
					@Override
					public void run() {
						if (backAnimator != null && backAnimator.isRunning()) {
							return;
						}
						// ObjectAnimator finds setPo through the property name po and calls it on
						// each frame, scrolling the outer view from its current Y to 0 over 300
						// ms; a running animation is not restarted.
						backAnimator = ObjectAnimator.ofInt(new Object() {
							int po;

							public void setPo(int po) {
								this.po = po;
								getScrollView(ListInScrollView.this).scrollTo(0, po);
							}
						}, "po", getScrollView(ListInScrollView.this).getScrollY(), 0);
						backAnimator.setDuration(300).start();
						setSelection(0);
					}
				});
				cld = true;

			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isTop()) {
				getScrollView(this).requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return cld;
	}
	/**
	 * Walks up the parents until a ScrollView is found and caches it for later calls; the view
	 * must sit inside one, since every parent is cast to ViewGroup.
	 */
	public ScrollView getScrollView(View view) {
		if (scrollView == null) {
			ViewGroup pview = (ViewGroup) view.getParent();
			if (pview instanceof ScrollView) {
				scrollView = (ScrollView) pview;
			} else
				scrollView = getScrollView(pview);
		}
		return scrollView;
	}
 


}
