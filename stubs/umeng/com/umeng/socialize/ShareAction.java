package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK's ShareAction, which no registry serves: a share of a web page
 * to one platform. No platform can be reached from here, so the share reports back as failed.
 */
public class ShareAction {

	private SHARE_MEDIA platform;
	private UMWeb media;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
	}

	public ShareAction withMedia(UMWeb media) {
		this.media = media;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void share() {
		if (callback != null) {
			callback.onStart(platform);
			callback.onError(platform, new IllegalStateException(platform + " can't be reached from this device"));
		}
	}
}
