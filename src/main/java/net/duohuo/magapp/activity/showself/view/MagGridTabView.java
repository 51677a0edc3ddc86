/*
 * Catches vertical drags on a grid and tells a callback to hide or show the index tab bar. It
 * reads the static flags in IndexTabActivity for animation and position. The drag start is set on
 * ACTION_DOWN, or on the first move if no down was seen, and is cleared on ACTION_UP. The touch is
 * always passed on to the grid so scrolling still works.
 */
package net.duohuo.magapp.activity.showself.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.view.MagGridView;

public class MagGridTabView extends MagGridView {

	float scollerStarty;
	boolean hasScollerDwon = false;
	ScollerCallBack scollerCallBack;

	public MagGridTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hasScollerDwon = true;
			scollerStarty = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			hasScollerDwon =false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!hasScollerDwon) {
				scollerStarty = ev.getY();
				hasScollerDwon = true;
			}
			
			// No callback fires while the tab animation runs. Any upward move (negative delta)
			// hides the bar unless it is already down, and any downward move shows it again.
			if(!IndexTabActivity.isAnimStar){
				if (ev.getY() - scollerStarty < 0) {
					if (!IndexTabActivity.isdown) {
						scollerCallBack.onScollerDown(ev);
					}
				}else if (ev.getY() - scollerStarty > 0) {
					if (IndexTabActivity.isdown) {
						scollerCallBack.onScollerUp(ev);
					}
				}
			}
			
			break;
		}

		return super.onTouchEvent(ev);
	}

	
	

	/**
	 * Must be set before the first ACTION_MOVE, since moves call the callback without a null
	 * check.
	 */
	public void setScollerCallBack(ScollerCallBack scollerCallBack) {
		this.scollerCallBack = scollerCallBack;
	}


	

	protected void setSelectionInt(int position) {
		
	}


	public interface ScollerCallBack {
		public void onScollerDown(MotionEvent e);
		public void onScollerUp(MotionEvent e);
	}
}
