package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK's EMChat, which no registry serves: it holds the application
 * context that the chat manager keeps its messages with. There is no chat server behind it.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
		EMChatManager.getInstance().init();
	}

	/**
	 * The app is ready for new-message broadcasts. No server delivers messages, so none are held
	 * back until this call.
	 */
	public void setAppInited() {
	}
}
