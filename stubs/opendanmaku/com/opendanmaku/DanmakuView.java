package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the opendanmaku library's DanmakuView, which no registry serves: a view that, once
 * shown, moves its items across itself as text from right to left. Items wait in the order they
 * were added; one enters a row when the row's last item has cleared its start by a gap. With
 * repeat, an item that has left on the left waits again at the end.
 */
public class DanmakuView extends View {
	private final LinkedList<IDanmakuItem> waiting = new LinkedList<IDanmakuItem>();
	private final List<IDanmakuItem> moving = new ArrayList<IDanmakuItem>();
	private final int gap;
	private boolean repeat;
	private boolean shown;

	public DanmakuView(Context context) {
		this(context, null);
	}

	public DanmakuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = (int) (24 * context.getResources().getDisplayMetrics().density);
	}

	public void show() {
		shown = true;
		invalidate();
	}

	public void addItem(List<IDanmakuItem> items, boolean repeat) {
		this.repeat = repeat;
		waiting.addAll(items);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!shown) {
			return;
		}
		for (Iterator<IDanmakuItem> iterator = moving.iterator(); iterator.hasNext();) {
			IDanmakuItem item = iterator.next();
			item.drawAndMove(canvas);
			if (item.getX() + item.getWidth() < 0) {
				iterator.remove();
				if (repeat) {
					waiting.add(item);
				}
			}
		}
		int rowTop = 0;
		while (!waiting.isEmpty() && rowTop + waiting.getFirst().getHeight() <= getHeight()) {
			IDanmakuItem next = waiting.getFirst();
			if (rowIsFree(rowTop, next)) {
				waiting.removeFirst();
				next.place(rowTop);
				moving.add(next);
			}
			rowTop += next.getHeight();
		}
		if (!moving.isEmpty()) {
			postInvalidateOnAnimation();
		}
	}

	/** True when no moving item in the rows that next would take is still near its start. */
	private boolean rowIsFree(int rowTop, IDanmakuItem next) {
		for (IDanmakuItem item : moving) {
			boolean overlaps = item.getY() < rowTop + next.getHeight() && rowTop < item.getY() + item.getHeight();
			if (overlaps && item.getX() + item.getWidth() + gap > getWidth()) {
				return false;
			}
		}
		return true;
	}
}
