package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu's Pili player SDK PLOnErrorListener, which no registry serves: told of a
 * playback error; true means handled.
 */
public interface PLOnErrorListener {
	boolean onError(int errorCode);
}
