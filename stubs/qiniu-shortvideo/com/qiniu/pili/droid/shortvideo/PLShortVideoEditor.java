package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Qiniu's short video SDK PLShortVideoEditor, a video renderer and codec that no
 * registry serves. It draws no preview and applies no filter or mixed music, which it keeps: a
 * save copies the source file to the destination as it is, deletes the source unless it is to be
 * kept, and reports to the listener on the main thread (progress 1, then the destination path; or
 * the failure, with code -1; or the cancel, when cancelSave() came first). The duration is the
 * one Android reads from the source file, 0 when it reads none.
 */
public class PLShortVideoEditor {
	private static final int ERROR_IO = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GLSurfaceView preview;
	private final PLVideoEditSetting setting;
	private PLVideoSaveListener listener;
	private String builtinFilter;
	private String audioMixFile;
	private boolean canceled;

	public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
		this.preview = preview;
		this.setting = setting;
	}

	public void setVideoSaveListener(PLVideoSaveListener listener) {
		this.listener = listener;
	}

	public void setBuiltinFilter(String builtinFilter) {
		this.builtinFilter = builtinFilter;
	}

	public void setAudioMixFile(String audioMixFile) {
		this.audioMixFile = audioMixFile;
	}

	public void startPlayback() {
	}

	public void resumePlayback() {
	}

	public void pausePlayback() {
	}

	public void stopPlayback() {
	}

	public long getDurationMs() {
		return new PLMediaFile(setting.sourceFilepath).getDurationMs();
	}

	public void save() {
		canceled = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (canceled) {
					listener.onSaveVideoCanceled();
					return;
				}
				File source = new File(setting.sourceFilepath);
				try {
					copy(source, new File(setting.destFilepath));
				} catch (IOException e) {
					listener.onSaveVideoFailed(ERROR_IO);
					return;
				}
				if (!setting.keepOriginFile) {
					source.delete();
				}
				listener.onProgressUpdate(1f);
				listener.onSaveVideoSuccess(setting.destFilepath);
			}
		});
	}

	public void cancelSave() {
		canceled = true;
	}

	static void copy(File from, File to) throws IOException {
		File folder = to.getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
