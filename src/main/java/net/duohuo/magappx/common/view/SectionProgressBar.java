package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording progress of the short-video camera; it draws nothing yet.
 */
public class SectionProgressBar extends View {

	public SectionProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
