/*
 * Draws four concentric circles in one color whose radii keep growing and wrap around, fading as
 * they widen, for a ripple effect. start launches a background loop that bumps the shared runtime
 * counter about every 20 ms and asks the UI thread to redraw. onDraw derives each radius and alpha
 * from that counter. stop, or detaching the view, ends the loop.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;

public class CircleRunView extends View {
	Paint mPaint;
	int runtime = 10;
	Paint.Style style = Paint.Style.STROKE;
	String mColor = "ffffff";
	int minRadio = 0;
	boolean isrun =false;
	volatile Object runToken;
	
	public CircleRunView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1);
	}

	public void setStyleAndColor(Paint.Style style, String color) {
		this.style = style;
		// Expects "#RRGGBB". The '#' is dropped so an alpha byte can be put in front of the color
		// when drawing.
		mColor = color.substring(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setStyle(style);
		
		for (int i = 0; i < 4; i++) {
			String color = mColor;
			// Circles are a fifth of the width apart and wrap at half the width. Example: width
			// 200, runtime 10, minRadio 0 and i 0 give (10+40)%100 = 50, then m = 127, alpha 128
			// and color "#80ffffff".
			int radio = (runtime+getWidth() / 5 * (i + 1)) % (getWidth() / 2 ) + minRadio;
			int m = (int) ((radio - minRadio) / (getWidth() / 2.0f) *255);
			color = Integer.toHexString(255 - m) +color;
			// 255 - m lies between 1 and 255, so a one-digit hex alpha needs only one leading
			// zero.
			if (color.length() < 8) {
				color = "0" + color;
			}
			color = "#" + color;
			mPaint.setColor(Color.parseColor(color));
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, radio, mPaint);
		}

	}

	public void setMinRadio(int width) {
		minRadio = width;
	}
	
	public void start(){
		if(!isrun){
			isrun = true;
			final Object token = new Object();
			// The token marks the current loop, so a loop left over from an earlier start exits
			// even if isrun has been set back to true.
			runToken = token;
			ThreadWorker.execuse(false, new Task(getContext()){
				@Override
				public void doInBackground() {
					super.doInBackground();
					while (isrun && runToken == token) {
						runtime++;
						// The 1 passed here is the value doInUI checks before redrawing on the UI
						// thread.
						transfer(null, 1);
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void doInUI(Object obj, Integer what) {
					if(what==1){
						 invalidate();
					}
				}
			});
		}
	}
	
	public void stop(){
		isrun=false;
	}

	// the loop ends with the screen that shows the view
	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

}
