package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's QZoneSsoHandler, which no registry serves: the QQ zone platform, by
 * its app id and key.
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
