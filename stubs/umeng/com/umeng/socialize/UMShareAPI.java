package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK's UMShareAPI, which no registry serves. No platform can be
 * reached from here, so a third-party login reports back as failed.
 */
public class UMShareAPI {

	/** The action of a login, as the listener is told it. */
	private static final int ACTION_AUTHORIZE = 0;

	private static final UMShareAPI instance = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " can't be reached from this device"));
	}
}
