/*
 * Works like the grid version on a list, with the same ScollerCallBack and the same drag-start
 * tracking. When bound to the index tab, which is the default, the drag must pass 92 pixels and
 * respects the tab's animation and position flags. When unbound, every move with a nonzero delta
 * fires a callback.
 */
package net.duohuo.magapp.activity.showself.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.view.MagListView;

public class MagListTabView extends MagListView {

	float scollerStarty;
	boolean hasScollerDwon = false;
	MagGridTabView.ScollerCallBack scollerCallBack;
	/**
	 * Picks which branch of the ACTION_MOVE handling runs.
	 */
	boolean isBlineWithIndexTab = true;
	
	public MagListTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	public void setIsbline(boolean isBine){
		isBlineWithIndexTab = isBine;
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
			if(isBlineWithIndexTab){
				if(!IndexTabActivity.isAnimStar){
					// Example: the drag starts at y=500 and moves to 400. The delta is -100, which
					// is below -92, so onScollerDown fires if the bar is not down. A move to 450
					// (delta -50) fires nothing.
					if (ev.getY() - scollerStarty < -92) {
						if (!IndexTabActivity.isdown) {
							scollerCallBack.onScollerDown(ev);
						}
					}else if (ev.getY() - scollerStarty > 92) {
						if (IndexTabActivity.isdown) {
							scollerCallBack.onScollerUp(ev);
						}
					}
				}
			}else{
				// The unbound mode ignores the tab flags and fires on every move event that has
				// any vertical change.
				if (ev.getY() - scollerStarty < 0) {
					scollerCallBack.onScollerDown(ev);
				}else if (ev.getY() - scollerStarty > 0) {
					scollerCallBack.onScollerUp(ev);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	
	
	public void setScollerCallBack(MagGridTabView.ScollerCallBack scollerCallBack){
		this.scollerCallBack = scollerCallBack;
	}
	
}
