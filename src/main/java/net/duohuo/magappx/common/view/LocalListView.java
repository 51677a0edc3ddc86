package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list under a video on the video page.
 */
public class LocalListView extends ListView {

	public LocalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
