package net.duohuo.magappx.common.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.duohuo.core.ProxyTool;

/**
 * Base of the full-screen magappx screens, which have no navigator bar and don't close on a
 * swipe: injects the extras and singletons when created; the screen binds its own views.
 */
public class LyeahActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProxyTool.inject(this);
	}
}
