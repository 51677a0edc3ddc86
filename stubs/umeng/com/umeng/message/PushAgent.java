package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent, which no registry serves. There is no push server:
 * the device is never registered, so it has no registration id, no alias is set and no message
 * is pushed to the intent service.
 */
public class PushAgent {

	private static PushAgent instance;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
	}

	public void enable(IUmengRegisterCallback callback) {
	}

	public void onAppStart() {
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> clazz) {
	}

	/**
	 * Empty: the device is not registered.
	 */
	public String getRegistrationId() {
		return "";
	}

	public void addAlias(String alias, String type) throws Exception {
	}

	public void removeAlias(String alias, String type) throws Exception {
	}
}
