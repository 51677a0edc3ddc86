/*
 * Draws a round clock face with minute and hour hands and, when given a time, animates the hands
 * forward to it. setTime turns the time into target angles and starts a Timer. Each tick is posted
 * to the main thread through the handler, steps the current angles and redraws, until both hands
 * reach their targets. Angles are degrees measured clockwise from the 3 o'clock position, since
 * onDraw feeds them straight into cos and sin.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.magapp.hiyili.R;

public class ClockView extends View {
	Paint mPaint;
	int colorBg = 0;
	int colorPinter = 0;
	/**
	 * Target angles. They may go past 360 so that the hands only ever move forward.
	 */
	int minDegree, hourDegree;
	int currMinDegree, currHourDegree;
	Timer timer;
	Handler handler = new Handler();

	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1);
		colorBg = this.getResources().getColor(R.color.link);

		colorPinter = Color.parseColor("#FFFFFF");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		mPaint.setColor(colorBg);
		// The face is a circle as wide as the content height, placed at the left and top padding.
		RectF oval = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + height, getPaddingTop() + height);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawOval(oval, mPaint);
		mPaint.setColor(colorPinter);
		mPaint.setStrokeWidth(2);
		// The minute hand reaches 80% of the radius and the hour hand 65%.
		canvas.drawLine(getPaddingLeft() + height / 2, getPaddingTop() + height / 2, (float) (getPaddingLeft() + height / 2 + ((height / 2) * 0.8) * Math.cos(currMinDegree * Math.PI / 180)),
				(float) (getPaddingTop() + height / 2 + ((height / 2) * 0.8) * Math.sin(currMinDegree * Math.PI / 180)), mPaint);

		canvas.drawLine(getPaddingLeft() + height / 2, getPaddingTop() + height / 2, (float) (getPaddingLeft() + height / 2 + ((height / 2) * 0.65) * Math.cos(currHourDegree * Math.PI / 180)),
				(float) (getPaddingTop() + height / 2 + ((height / 2) * 0.65) * Math.sin(currHourDegree * Math.PI / 180)), mPaint);
	}

	/**
	 * 以钟表作为标准时间
	 * 
	 * @param hour
	 * @param minuter
	 */
	public void setTime(int hour, int minuter) {
		// Minute m maps to (m - 15) * 6 and hour h to (h % 12 - 3) * 30 + m / 2, wrapped into
		// 0..359. Example: 9:30 gives 90 for the minute hand and 195 for the hour hand.
		minDegree = (minuter - 15) * 6 < 0 ? (minuter - 15) * 6 + 360 : (minuter - 15) * 6;
		hourDegree = (hour % 12 - 3) * 30 + minuter / 2 < 0 ? (hour % 12 - 3) * 30 + minuter / 2 + 360 : (hour % 12 - 3) * 30 + minuter / 2;
		// A target behind the current angle gets a full turn added, so the hand does not run
		// backwards.
		if (minDegree < currMinDegree) {
			minDegree += 360;
		}
		if (hourDegree < currHourDegree) {
			hourDegree += 360;
		}
		// Only one timer runs at a time. A call during an animation just changes the targets it is
		// chasing.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							currMinDegree += 6;
							currHourDegree += 3;
							// The minute hand is checked only once the hour hand has passed its
							// target. Example: going from 0 to 4:00 (minute 270, hour 30), the
							// hour hand stops at 30 after 11 ticks. The minute hand keeps going
							// until tick 46, when 276 exceeds 270 and the timer ends.
							if (currHourDegree > hourDegree) {
								currHourDegree = hourDegree;
								if (currMinDegree > minDegree) {
									// Angles go back into 0..359 so the next setTime compares
									// against a plain angle.
									currMinDegree = minDegree % 360;
									currHourDegree = hourDegree % 360;
									if (timer != null) {
										timer.cancel();
										timer = null;
									}
								}
							}
							ClockView.this.invalidate();

						}
					});

				}
			}, 1000, 10);
		}
	}

}
