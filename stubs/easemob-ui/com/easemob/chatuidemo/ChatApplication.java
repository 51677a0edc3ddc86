package com.easemob.chatuidemo;

import android.app.Application;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;

import java.util.Map;

/**
 * Stand-in for the Easemob chat UI library's ChatApplication, which no registry serves: the
 * Application that starts the chat stand-in and keeps the logged-in chat user and contacts.
 */
public class ChatApplication extends Application {

	private static ChatApplication instance;

	private String userName;
	private String password;
	private Map<String, User> contactList;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		EMChat.getInstance().init(this);
	}

	public static ChatApplication getInstance() {
		return instance;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	/**
	 * Forgets the password and contacts, then logs out of chat; the callback may be null.
	 */
	public void logout(EMCallBack callback) {
		setPassword(null);
		setContactList(null);
		EMChatManager.getInstance().logout(callback);
	}
}
