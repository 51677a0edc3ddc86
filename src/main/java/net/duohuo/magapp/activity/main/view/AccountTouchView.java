/*
 * A LinearLayout subclass with only the XML-inflation constructor and no added behavior.
 */
package net.duohuo.magapp.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AccountTouchView extends LinearLayout {

	public AccountTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
