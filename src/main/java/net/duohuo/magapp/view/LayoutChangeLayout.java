/*
 * A LinearLayout that, after its own layout, passes the layout arguments to a single listener.
 * Setting a listener replaces the earlier one, and null stops the reports.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 每次摆放后把自己的位置告诉监听，用来察觉软键盘的弹出和收起
 *
 */
public class LayoutChangeLayout extends LinearLayout {

	/**
	 * The nested interface below, not View.OnLayoutChangeListener, is the type held here.
	 */
	OnLayoutChangeListener onLayoutChangeListener;

	public LayoutChangeLayout(Context context) {
		super(context);
	}

	public LayoutChangeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLayoutChangeListener(OnLayoutChangeListener onLayoutChangeListener) {
		this.onLayoutChangeListener = onLayoutChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed first, so the listener sees the finished layout; comparing b between
		// calls shows the height change when the window shrinks or grows.
		super.onLayout(changed, l, t, r, b);
		if (onLayoutChangeListener != null) {
			onLayoutChangeListener.onLayoutChange(changed, l, t, r, b);
		}
	}

	public interface OnLayoutChangeListener {
		void onLayoutChange(boolean changed, int l, int t, int r, int b);
	}
}
