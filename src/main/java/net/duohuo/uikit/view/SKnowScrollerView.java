/*
 * A vertical scroll view that reports scroll changes and scroll stops like its horizontal sibling,
 * polling scrollY instead, and adds a pull-down gesture at the top. While the content is at the
 * top, a downward drag becomes a progress value and goes to onUpdateTop. Releasing passes the
 * final progress to onTopUp, whose listener can consume the release. starty, hasdown and
 * lastupprocess link the down, move and up events of one gesture.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SKnowScrollerView extends ScrollView {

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
	private int lastY = 0;  
	private int touchEventId = -9983761; 
	Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            View scroller = (View) msg.obj;  
            if (msg.what == touchEventId) {  
                // Stop detection compares scrollY; the stop is reported once scrollY stays the
                // same between two polls.
                if (lastY == scroller.getScrollY()) {  
                    //滚动已停止    
                    if(onScrollListtener!=null){
                    	onScrollListtener.onScrollStop(getScrollX(), getScrollY());
                    }
                } else {  
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);  
                    lastY = scroller.getScrollY();  
                }  
            }  
        }  
    };  

	public SKnowScrollerView(Context context) {
		super(context);
		init();
	}

	public SKnowScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		
	}
	
	
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
	
	
	/**
	 * Receives pull progress while dragging and at release; returning true from onTopUp keeps the
	 * release from reaching ScrollView.
	 */
	public interface OnUpdateViewListener {
		public void onUpdateTop(float process);
		public boolean onTopUp(float process);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if(onScrollListtener!=null){
			onScrollListtener.onScroll(x, y, oldX, oldY);
		}
	}
	
	
	public boolean isTop() {
		return getScrollY() <= 0;
	}
	
	float starty=0;
	
	/**
	 * Stays false until a down arrives, so a move event seen first seeds starty itself.
	 */
	boolean hasdown=false;
	/**
	 * Last progress reported during a pull; a positive value makes the release count as a top
	 * release even after the content has left the top.
	 */
	float lastupprocess=0;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hasdown=true;
			if(isTop()){
				 // starty is set here when the touch begins at the top; otherwise it is set
				 // during the move while the content is away from the top.
				 starty = event.getY();
			}
			break;
		/*
		 * 手指回弹时，恢复正常状态
		 */
		case MotionEvent.ACTION_UP:
			// Stop polling starts before the pull check, so it runs even when the release is
			// consumed below.
			handler.sendMessageDelayed(handler.obtainMessage(touchEventId, this), 5);    
			hasdown=false;
			if (isTop()||lastupprocess>0){
				float	movey = event.getY() - starty;
				lastupprocess = 0;;
				// When the listener returns true, the up event is not passed on to ScrollView.
				if(onTopUp(moveToProcess(movey))){
					return true;
				}					
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(!hasdown){
				 starty = event.getY();
				 hasdown=true;
			}
			
			if (isTop()) {
				float movey = event.getY() - starty;
				
				// Only a downward drag from starty counts; returning true keeps ScrollView from
				// scrolling during the pull.
				if (movey > 0) {
					onUpdateTop(moveToProcess(movey));
					return true;
				}
			} else {
				// Away from the top, starty follows the finger, so a pull is measured from where
				// the content reached the top.
				starty = event.getY();
			}
			break;
		}
		
		return super.onTouchEvent(event);
	}
	public float moveToProcess(float movey){
		// Progress is drag distance over half the width: a 180 px drag on a 720 px wide view gives
		// 0.5. A zero width gives Infinity or NaN.
		float process =  movey/(getWidth()/2f);
		return process;
	}
	public void onUpdateTop(float process){
		lastupprocess= process;
		if(onUpdateViewListener!=null){
			onUpdateViewListener.onUpdateTop(process);
		}
	}

	
	public boolean onTopUp(float process){
		lastupprocess = 0;
		if(onUpdateViewListener!=null){
			return onUpdateViewListener.onTopUp(process);
		}else{
			return false;
		}
	}

	OnUpdateViewListener onUpdateViewListener;

	public void setOnUpdateViewListener(
			OnUpdateViewListener onUpdateViewListener) {
		this.onUpdateViewListener = onUpdateViewListener;
	}
	
}
