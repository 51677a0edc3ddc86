package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/**
 * Stand-in for Qiniu's short video SDK PLShortVideoTranscoder, a video codec that no registry
 * serves. The code makes one and cancels it, and starts no transcode, so there is nothing to run
 * or to cancel.
 */
public class PLShortVideoTranscoder {
	private final String sourcePath;
	private final String destPath;

	public PLShortVideoTranscoder(Context context, String sourcePath, String destPath) {
		this.sourcePath = sourcePath;
		this.destPath = destPath;
	}

	public void cancelTranscode() {
	}
}
