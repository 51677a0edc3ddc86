package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * Stand-in for Qiniu's Pili player SDK PLVideoTextureView, a video renderer and decoder that no
 * registry serves: a plain view that keeps the path and settings it is given and whether it was
 * started, decodes and draws nothing, so the position stays where it was sought to and no listener
 * is called.
 */
public class PLVideoTextureView extends FrameLayout {
	private String videoPath;
	private boolean playing;
	private long position;
	private boolean looping;
	private int displayAspectRatio;
	private View mediaController;
	private View bufferingIndicator;
	private PLOnInfoListener onInfoListener;
	private PLOnCompletionListener onCompletionListener;
	private PLOnErrorListener onErrorListener;

	public PLVideoTextureView(Context context) {
		super(context);
	}

	public PLVideoTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void start() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public long getCurrentPosition() {
		return position;
	}

	public void seekTo(long position) {
		this.position = position;
	}

	public void stopPlayback() {
		playing = false;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setDisplayAspectRatio(int displayAspectRatio) {
		this.displayAspectRatio = displayAspectRatio;
	}

	public void setMediaController(View mediaController) {
		this.mediaController = mediaController;
	}

	public void setBufferingIndicator(View bufferingIndicator) {
		this.bufferingIndicator = bufferingIndicator;
	}

	public void setOnInfoListener(PLOnInfoListener onInfoListener) {
		this.onInfoListener = onInfoListener;
	}

	public void setOnCompletionListener(PLOnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	public void setOnErrorListener(PLOnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}
}
