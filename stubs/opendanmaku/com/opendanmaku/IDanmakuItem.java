package com.opendanmaku;

import android.graphics.Canvas;

/**
 * Stand-in for the opendanmaku library's IDanmakuItem, which no registry serves: an item that a
 * DanmakuView moves across itself from right to left, one step a frame.
 */
public interface IDanmakuItem {
	/** Puts the item at its start, in the row whose top is rowTop. */
	void place(int rowTop);

	/** Draws the item where it is, then moves it one step left. */
	void drawAndMove(Canvas canvas);

	int getX();

	/** Top of the row the item was put in. */
	int getY();

	int getWidth();

	/** Height of the row space the item takes. */
	int getHeight();
}
