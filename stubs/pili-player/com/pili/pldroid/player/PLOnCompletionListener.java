package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu's Pili player SDK PLOnCompletionListener, which no registry serves: told
 * when a video has played to its end.
 */
public interface PLOnCompletionListener {
	void onCompletion();
}
