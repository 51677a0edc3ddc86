package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for Qiniu's short video SDK PLShortVideoTranscoder, a video codec that no registry
 * serves. It changes neither size nor bit rate: a transcode copies the source file to the
 * destination as it is and reports to the listener on the main thread, as PLShortVideoEditor's
 * save does (progress 1, then the destination path; or the failure, with code -1; or the cancel,
 * when cancelTranscode() came first).
 */
public class PLShortVideoTranscoder {
	private static final int ERROR_IO = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String sourcePath;
	private final String destPath;
	private boolean canceled;

	public PLShortVideoTranscoder(Context context, String sourcePath, String destPath) {
		this.sourcePath = sourcePath;
		this.destPath = destPath;
	}

	public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
		canceled = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (canceled) {
					listener.onSaveVideoCanceled();
					return;
				}
				try {
					PLShortVideoEditor.copy(new File(sourcePath), new File(destPath));
				} catch (IOException e) {
					listener.onSaveVideoFailed(ERROR_IO);
					return;
				}
				listener.onProgressUpdate(1f);
				listener.onSaveVideoSuccess(destPath);
			}
		});
		return true;
	}

	public void cancelTranscode() {
		canceled = true;
	}
}
