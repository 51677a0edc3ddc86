package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's UMSocialService, which no registry serves. No share platform
 * can be reached from here, so a share reports back as not done (a code other than 200) and a
 * third-party login as failed; no authorization is ever kept, so deleting one is done at once.
 */
public class UMSocialService {

	/** The code a share that was not done reports. */
	private static final int NOT_SHARED = -1;

	private final SocializeEntity entity;
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
	}

	public void setShareMedia(BaseShareContent content) {
	}

	public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(null, NOT_SHARED, entity);
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, NOT_SHARED, entity);
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(new SocializeException(platform + " can't be reached from this device"), platform);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(200, entity);
	}
}
