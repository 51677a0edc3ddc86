package net.duohuo.magappx.chat.util.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip at a time.
 */
public class MediaPlayerManager {

	static MediaPlayer player;

	/**
	 * Plays the file from its start, stopping any clip that plays; the listener hears its end.
	 */
	public static void playSound(String path, final MediaPlayer.OnCompletionListener onCompletionListener) {
		release();
		try {
			player = new MediaPlayer();
			player.setOnCompletionListener(onCompletionListener);
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			final MediaPlayer failed = player;
			release();
			// A clip that can't play ends at once; the listener hears it after this returns, as a clip's end
			if (onCompletionListener != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						onCompletionListener.onCompletion(failed);
					}
				});
			}
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public static void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Where the clip plays, in milliseconds; 0 when none plays.
	 */
	public static long getPlayPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}
}
