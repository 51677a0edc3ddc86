package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMConnectionListener, which no registry serves: told when
 * the chat connection comes up, which for the stand-in is at login.
 */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
