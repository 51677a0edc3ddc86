package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Stand-in for Qiniu's short video SDK PLMediaFile, which no registry serves: a video file opened
 * for reading. It holds nothing but the path; its duration is the one Android reads from the
 * file, 0 when it reads none.
 */
public class PLMediaFile {
	private final String path;

	public PLMediaFile(String path) {
		this.path = path;
	}

	public long getDurationMs() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? 0 : Long.parseLong(duration);
		} catch (RuntimeException e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (IOException | RuntimeException e) {
				// nothing held
			}
		}
	}

	public void release() {
	}
}
