package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Easemob chat SDK's VoiceRecorder, which no registry serves: records the
 * microphone to an AMR file through Android's MediaRecorder, and while it records tells the
 * handler the loudness every 100 ms as a level from 0 to 13 in the message's what.
 */
public class VoiceRecorder {

	private static final int MAX_LEVEL = 13;

	private final Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long startTime;

	private final Runnable levelPoll = new Runnable() {
		@Override
		public void run() {
			if (recorder != null) {
				handler.sendEmptyMessage(recorder.getMaxAmplitude() * MAX_LEVEL / 32767);
				handler.postDelayed(this, 100);
			}
		}
	};

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts recording to a new file in the app's files folder, named after the prefix (may be
	 * null), the chat partner and the time; returns its path, or null when the recorder can't
	 * start.
	 */
	public String startRecording(String prefix, String toChatUsername, Context context) {
		File folder = new File(context.getFilesDir(), "voice");
		folder.mkdirs();
		file = new File(folder, (prefix == null ? "" : prefix) + toChatUsername + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			recorder.release();
			recorder = null;
			return null;
		}
		startTime = SystemClock.elapsedRealtime();
		handler.post(levelPoll);
		return file.getAbsolutePath();
	}

	/**
	 * Stops the recording and deletes its file.
	 */
	public void discardRecording() {
		stop();
		file.delete();
	}

	/**
	 * Stops the recording and returns its length in whole seconds; a recording too short to hold
	 * any sound is deleted and gives 0.
	 */
	public int stopRecoding() {
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		if (!stop()) {
			file.delete();
			return 0;
		}
		return seconds;
	}

	public String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	private boolean stop() {
		if (recorder == null) {
			return false;
		}
		handler.removeCallbacks(levelPoll);
		try {
			recorder.stop();
			return true;
		} catch (RuntimeException e) {
			return false;
		} finally {
			recorder.release();
			recorder = null;
		}
	}
}
