package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback, which no registry serves: told the
 * device token once the device is registered for push, which never happens with no push server.
 */
public interface IUmengRegisterCallback {

	void onRegistered(String deviceToken);
}
