package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The thumbnail of the video picked for a post.
 */
public class VideoUploadView extends FrameLayout {

	public VideoUploadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
