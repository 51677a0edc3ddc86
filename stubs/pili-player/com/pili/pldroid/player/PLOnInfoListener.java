package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu's Pili player SDK PLOnInfoListener, which no registry serves: told of player
 * events.
 */
public interface PLOnInfoListener {
	void onInfo(int what, int extra);
}
