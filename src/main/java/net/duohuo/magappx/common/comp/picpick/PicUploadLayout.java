package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of pictures picked for a post; it holds none yet.
 */
public class PicUploadLayout extends LinearLayout {

	public PicUploadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
