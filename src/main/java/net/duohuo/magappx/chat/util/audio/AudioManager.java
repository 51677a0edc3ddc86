package net.duohuo.magappx.chat.util.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records voice clips from the microphone into files of one folder, one clip at a time.
 */
public class AudioManager {

	static AudioManager instance;

	String dir;
	MediaRecorder recorder;
	String currentFilePath;
	AudioStateListener listener;

	AudioManager(String dir) {
		this.dir = dir;
	}

	/**
	 * The recorder of the app; the folder given first is the one it keeps.
	 */
	public static synchronized AudioManager getInstance(String dir) {
		if (instance == null) {
			instance = new AudioManager(dir);
		}
		return instance;
	}

	public interface AudioStateListener {
		/**
		 * The microphone records from now on.
		 */
		void wellPrepared();
	}

	public void setOnAudioStateListener(AudioStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts recording a new clip (AAC, with the given number of channels) into a new file of the
	 * folder, and tells the listener; a microphone that cannot be had records nothing.
	 */
	public void prepareAudio(int channels) {
		try {
			File folder = new File(dir);
			folder.mkdirs();
			File file = new File(folder, UUID.randomUUID().toString() + ".m4a");
			currentFilePath = file.getAbsolutePath();
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setAudioChannels(channels);
			recorder.setOutputFile(currentFilePath);
			recorder.prepare();
			recorder.start();
			if (listener != null) {
				listener.wellPrepared();
			}
		} catch (Exception e) {
			release();
		}
	}

	/**
	 * Stops recording and keeps the clip.
	 */
	public void release() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before any sound came in: the clip is empty
			}
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Stops recording and deletes the clip.
	 */
	public void cancel() {
		release();
		if (currentFilePath != null) {
			new File(currentFilePath).delete();
			currentFilePath = null;
		}
	}

	public String getCurrentFilePath() {
		return currentFilePath;
	}
}
