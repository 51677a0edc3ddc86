package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for Qiniu's short video SDK PLMediaFile, which no registry serves: a video file opened
 * for reading. The code only opens and releases it, so it holds nothing but the path.
 */
public class PLMediaFile {
	private final String path;

	public PLMediaFile(String path) {
		this.path = path;
	}

	public void release() {
	}
}
