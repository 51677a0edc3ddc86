package net.duohuo.magappx.membermakefriends.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave behind the meet screen's card; it draws nothing yet.
 */
public class WaveView extends View {

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
