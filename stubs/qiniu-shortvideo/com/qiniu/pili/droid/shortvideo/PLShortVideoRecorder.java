package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Qiniu's short video SDK PLShortVideoRecorder, which records from the camera and the
 * microphone, a device that no registry serves. It records nothing: a section lasts from
 * beginSection() to endSection(), or to the end of the maximum duration, when the recording
 * completes, by the clock alone; the camera, flash, beauty, filter and speed are kept and draw
 * nothing. It reports to its listeners on the main thread: ready on resume(), each section's
 * start, stop, addition and removal; concatSections() writes an empty video file to the record
 * setting's path and reports it, or fails with code -1 when there is no section.
 */
public class PLShortVideoRecorder {
	private static final int ERROR_NO_SECTION = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Long> sections = new ArrayList<>();
	private PLRecordSetting recordSetting;
	private PLRecordStateListener listener;
	private PLFaceBeautySetting faceBeautySetting;
	private String builtinFilter;
	private double recordSpeed = 1;
	private boolean flashEnabled;
	private boolean frontCamera;
	private long sectionStart = -1;

	private final Runnable completer = new Runnable() {
		@Override
		public void run() {
			endSection();
			post(new Runnable() {
				@Override
				public void run() {
					listener.onRecordCompleted();
				}
			});
		}
	};

	public void prepare(GLSurfaceView preview, PLRecordSetting recordSetting) {
		this.recordSetting = recordSetting;
	}

	public void setRecordStateListener(PLRecordStateListener listener) {
		this.listener = listener;
	}

	public void setFaceBeautySetting(PLFaceBeautySetting faceBeautySetting) {
		this.faceBeautySetting = faceBeautySetting;
	}

	public void setBuiltinFilter(String builtinFilter) {
		this.builtinFilter = builtinFilter;
	}

	public void setRecordSpeed(double recordSpeed) {
		this.recordSpeed = recordSpeed;
	}

	public boolean setFlashEnabled(boolean flashEnabled) {
		this.flashEnabled = flashEnabled;
		return true;
	}

	public void switchCamera() {
		frontCamera = !frontCamera;
	}

	public void resume() {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onReady();
			}
		});
	}

	public void pause() {
		endSection();
	}

	public boolean beginSection() {
		long left = recordSetting.maxRecordDuration - total();
		if (sectionStart >= 0 || left <= 0) {
			return false;
		}
		sectionStart = SystemClock.uptimeMillis();
		handler.postDelayed(completer, left);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onRecordStarted();
			}
		});
		return true;
	}

	public boolean endSection() {
		if (sectionStart < 0) {
			return false;
		}
		handler.removeCallbacks(completer);
		final long duration = Math.min(SystemClock.uptimeMillis() - sectionStart, recordSetting.maxRecordDuration - total());
		sectionStart = -1;
		sections.add(duration);
		final long total = total();
		final int count = sections.size();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onRecordStopped();
				listener.onSectionIncreased(duration, total, count);
			}
		});
		return true;
	}

	public boolean deleteLastSection() {
		if (sectionStart >= 0 || sections.isEmpty()) {
			return false;
		}
		final long duration = sections.remove(sections.size() - 1);
		final long total = total();
		final int count = sections.size();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onSectionDecreased(duration, total, count);
			}
		});
		return true;
	}

	public void concatSections(final PLVideoSaveListener saveListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				File video = new File(recordSetting.videoFilepath);
				try {
					if (sections.isEmpty()) {
						throw new IOException("no section");
					}
					video.getParentFile().mkdirs();
					video.delete();
					video.createNewFile();
				} catch (IOException e) {
					saveListener.onSaveVideoFailed(ERROR_NO_SECTION);
					return;
				}
				saveListener.onProgressUpdate(1f);
				saveListener.onSaveVideoSuccess(video.getPath());
			}
		});
	}

	public void destroy() {
		handler.removeCallbacks(completer);
		sectionStart = -1;
		sections.clear();
	}

	private long total() {
		long total = 0;
		for (long section : sections) {
			total += section;
		}
		return total;
	}

	private void post(Runnable report) {
		if (listener != null) {
			handler.post(report);
		}
	}
}
