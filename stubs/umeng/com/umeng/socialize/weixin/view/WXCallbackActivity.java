package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK's WXCallbackActivity, which no registry serves: the screen that
 * WeChat calls back with a share or login result. Nothing calls back to the stand-in, so it
 * closes at once.
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
