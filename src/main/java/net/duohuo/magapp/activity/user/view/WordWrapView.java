/*
 * Lays visible child views left to right in rows inside the padding, starting a new row when the
 * next child would pass the inner width, with an 8dp gap between children and between rows.
 * onMeasure and onLayout repeat the same walk with the same gap and wrap test, so the height
 * measured matches where children are placed; a change to one loop needs the same change in the
 * other. Children marked GONE take no room.
 */
package net.duohuo.magapp.activity.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.dhroid.util.DhUtil;

/**
 * 标签排成行，一行放不下就换行
 *
 */
public class WordWrapView extends ViewGroup {

	/**
	 * 标签之间的间距，dp
	 */
	static final int SPACE = 8;

	public WordWrapView(Context context) {
		super(context);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int space = DhUtil.dip2px(getContext(), SPACE);
		int maxWidth = width - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child may be at most as wide as the inner width, with no height limit, so one
			// child wider than a row is capped to the row.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			// The x > 0 test keeps a child on an empty row even when it is too wide, so no row is
			// ever left empty. Example: inner width 300px, gap 16px, widths 120, 120, 120: x goes
			// 0, 136, 272, and 272 + 120 > 300 wraps the third child.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + space;
				lineHeight = 0;
			}
			x += w + space;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// The gap after the last child in a row never reaches the height; only the last row's top,
		// its tallest child and the padding count.
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int space = DhUtil.dip2px(getContext(), SPACE);
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + space;
				lineHeight = 0;
			}
			// Positions run from the padding edge, so x and y stay relative to the content area.
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + space;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
