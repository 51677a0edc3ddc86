/*
 * Keeps a header view pinned at the top of the list. When the next row starts a new group, the
 * header is pushed up so that it ends where the first row ends. The work happens on each change of
 * the first row's top reported by the parent class, and setGroupView and setGroupid must be called
 * before scrolling.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GroupStopListView extends MagListView {
	View groupV;
	int groupid;

	public GroupStopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFristViewTopChange(int top) {
		super.onFristViewTopChange(top);
		if (getChildCount() >= 2) {
			View firstView = getChildAt(0);
			View nextView = getChildAt(1);
			int totop = groupV.getTop();
			if (-totop >= groupV.getHeight()) {
				groupV.layout(0, 0, groupV.getWidth(), groupV.getHeight());
			}

			View nextgroup = nextView.findViewById(groupid);

			if (nextgroup!=null&&nextgroup.getVisibility() == View.VISIBLE) {
				// Example: a header height of 40 and a first row bottom at 25 give -15, so the
				// header is laid out from -15 to 25.
				totop = firstView.getHeight() + firstView.getTop() - groupV.getHeight();
				if (totop > 0) {
					groupV.layout(0, 0, groupV.getWidth(), groupV.getHeight());
				} else {
					groupV.layout(0, totop, groupV.getWidth(), firstView.getHeight() + firstView.getTop());
				}

			} else {
				groupV.layout(0, 0, groupV.getWidth(), groupV.getHeight());
			}

		}

	}

	public int getGroupid() {
		return groupid;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public void setGroupView(View v) {
		this.groupV = v;
	}
}
