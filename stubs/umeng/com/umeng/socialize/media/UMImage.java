package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's UMImage, which no registry serves: a picture to share, by URL
 * or by drawable resource.
 */
public class UMImage {

	private String url;
	private int resource;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int resource) {
		this.resource = resource;
	}
}
