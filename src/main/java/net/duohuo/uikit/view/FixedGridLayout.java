/*
 * Lays out children in a grid of fixed-size cells, filling each row left to right before moving
 * down. onMeasure forces every child to mCellWidth × mCellHeight, takes its width from the
 * parent's spec, counts columns and rows, and sizes its height to fit them plus the top and bottom
 * blanks. onLayout recounts columns from the final width and places cells from (mleft, mtop),
 * separated by columnSpace horizontally and lineheight vertically.
 */
package net.duohuo.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// 九宫格布局的容器类
public class FixedGridLayout extends ViewGroup {
	
	
	
	int mCellWidth;// 格子宽度
	int mCellHeight;// 格子高度
	int line;
	int columns;
	int lineheight;
	int columnSpace;
	int mtop = 0 ,mright = 0,mbottom = 0,mleft = 0;
	
	

	public FixedGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FixedGridLayout(Context context) {
		super(context);
	}
	/**
	 * Takes effect on the next layout pass; unlike the cell setters, it does not request one.
	 */
	public void setColumnSpace(int columnSpace) {
		this.columnSpace = columnSpace;
	}

	public void setCellWidth(int px){
		mCellWidth = px;
		requestLayout();
		invalidate();
	}
	
	public void setCellHeight(int px){
		mCellHeight = px;
		requestLayout();
		invalidate();
	}
	
	public void setBlank(int top,int right,int bottom,int left){
		mtop = top ;
		mright = right;
		mbottom = bottom ;
		mleft = left;
		requestLayout();
		invalidate();
	}
 

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 每个子视图都按固定的格子大小测量
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth,
				MeasureSpec.EXACTLY);
		int cellheightSpec = MeasureSpec.makeMeasureSpec(mCellHeight,
				MeasureSpec.EXACTLY);
		 
		int childCount = getChildCount();
	 
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(cellWidthSpec, cellheightSpec);
		}
		
		// A zero row gap falls back to the top padding here; onLayout would otherwise fall back to
		// mtop.
		if(lineheight == 0){
			lineheight = getPaddingTop();
		}
		
 
		// With size 0 requested, an EXACTLY width keeps the spec size, while AT_MOST and
		// UNSPECIFIED widths resolve to 0, leaving no columns and no rows.
		int width = resolveSize(0,widthMeasureSpec);

		if(mCellWidth>0){
			// Rows are recomputed from the current child count on every measure.
			line = 0;
			if(childCount>0){
		 			columns = width
					/ mCellWidth;
		 			if(columns>0){
		 				// Ceiling division: 7 children in a 320 px width with 100 px cells give 3
		 				// columns and 2 + 1 = 3 rows.
		 				line = childCount/columns;
		 				line = line  + (childCount%columns != 0 ? 1: 0);
		 			}
			}
		}
		
		
		// Rows times cell height, plus one gap between each pair of rows: 3 rows of 100 px with a
		// 10 px gap and no blanks give 320 px.
		final int height = resolveSize(line * mCellHeight
				+ (Math.max(line - 1, 0) * lineheight)+ mtop + mbottom, heightMeasureSpec);
  
		setMeasuredDimension(width, height);
	}
 
 

	public void setLineHeight(int lineheight) {
		this.lineheight = lineheight;
	}

	/**
	 * 根据每个子视图的测量结果来最终安排每一个子view的位置。 参数l保存左边，t保存顶边，r保存右边，b保存底边。
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(lineheight == 0){
			lineheight = mtop ;
		}
		int cellWidth = mCellWidth;
		int cellHeight = mCellHeight;

		if (cellWidth == 0)
			return;
		columns = (r - l)
				/ cellWidth;
		// At least one column is used, so cells wider than the view still stack children
		// vertically.
		if (columns<=0) {
			columns=1;
		}
		
		int x = mleft;
		int y = mtop;
		 
		// for循环，安排了每一个子view此刻应该在的位置
		int column = 0;
		// getChildCount()返回子view的数目
		int childCount = getChildCount();

		this.line = childCount / columns;
		line = line + (childCount % columns == 0 ? 0 : 1);

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int childwidth = child.getMeasuredWidth();
			int childheight = child.getMeasuredHeight();
			int left = x;
			int top = y;
			// Every child gets the full cell box regardless of its measured size.
			int right = left + cellWidth;
			int bottom = top + cellHeight;
			child.layout(left, top, right, bottom);
			if ( column >= columns - 1) {
				column = 0;
				x = mleft;
				y = y + lineheight + cellHeight;
			}
			else {
				column++;
				// A zero column gap falls back to the row gap. Example: mleft 5, 100 px cells and
				// a 10 px gap put the columns at x = 5, 115 and 225.
				if (columnSpace == 0) {
					columnSpace = lineheight;
				}
				x = x + columnSpace + cellWidth;
			}

		}
	}
}
