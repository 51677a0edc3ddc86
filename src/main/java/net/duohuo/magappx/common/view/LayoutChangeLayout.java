package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The comment bar of the post screen, above the soft keyboard.
 */
public class LayoutChangeLayout extends LinearLayout {

	public LayoutChangeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
