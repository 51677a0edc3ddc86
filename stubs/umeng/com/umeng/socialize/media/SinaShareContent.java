package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's SinaShareContent, which no registry serves: what to share on
 * Sina Weibo.
 */
public class SinaShareContent extends BaseShareContent {

	public void setShareImage(UMImage image) {
		setShareMedia(image);
	}
}
