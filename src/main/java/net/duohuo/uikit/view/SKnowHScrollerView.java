/*
 * A horizontal scroll view that passes each scroll change to one listener and, after the finger
 * lifts, reports when scrolling has come to rest. Lifting the finger posts a delayed message to a
 * handler. The handler reads scrollX every 5 ms and posts itself again until two reads match, then
 * calls onScrollStop. The listener and the last polled offset are the only state the touch path
 * and the polling path share.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SKnowHScrollerView extends HorizontalScrollView{
	public interface OnScrollListtener {
		public void onScroll(int x, int y, int oldx, int oldy);
		public void onScrollStop(int x, int y);
	}

	public OnScrollListtener getOnScrollListtener() {
		return onScrollListtener;
	}

	public void setOnScrollListtener(OnScrollListtener onScrollListtener) {
		this.onScrollListtener = onScrollListtener;
	}
	
	OnScrollListtener onScrollListtener;
	private int lastX = 0;  
	/**
	 * Tag for the poll messages; handleMessage ignores messages with any other what.
	 */
	private int touchEventId = -9983761; 
	Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            View scroller = (View) msg.obj;  
            if (msg.what == touchEventId) {  
                // Each read is compared with the previous one. For example, reads of 120 and then
                // 180 post another poll, and a second 180 reports the stop. lastX is not reset
                // between gestures, so a release at the last stop offset reports on the first
                // poll.
                if (lastX == scroller.getScrollX()) {  
                    //滚动已停止    
                    if(onScrollListtener!=null){
                    	onScrollListtener.onScrollStop(getScrollX(), getScrollY());
                    }
                } else {  
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);  
                    lastX = scroller.getScrollX();  
                }  
            }  
        }  
    };  

	public SKnowHScrollerView(Context context) {
		super(context);
		init();
	}

	public SKnowHScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		
	}
	
	
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if(onScrollListtener!=null){
			onScrollListtener.onScroll(x, y, oldX, oldY);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {    
            //判断当前View是否停止  当scrollView停止后是不会在调用onscrollChanged的    
            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, this), 5);    
        } 
		return super.onTouchEvent(ev);
	}
	
}
