package com.easemob.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's EMChatManager, which no registry serves. There is no chat
 * server: login and logout report success at once, the connection listeners hear of each login,
 * and each message that the app sends is kept in its conversation, in a database on this device
 * once EMChat has the application context, where the chat screens read it. No message comes in
 * from others, so no new-message or ack broadcast is ever sent.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private String currentUser;
	private String currentUserNick;
	private boolean loaded;
	private SQLiteOpenHelper helper;

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * A new start of the application: nobody is logged in and the messages are read again from
	 * the database of the context that EMChat now holds.
	 */
	void init() {
		connectionListeners.clear();
		conversations.clear();
		currentUser = null;
		currentUserNick = null;
		loaded = false;
		helper = null;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + packageName();
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg." + packageName();
	}

	private String packageName() {
		Context context = EMChat.getInstance().appContext;
		return context == null ? "" : context.getPackageName();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
		if (currentUser != null) {
			listener.onConnected();
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void login(String username, String password, EMCallBack callback) {
		currentUser = username;
		loaded = false;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onConnected();
		}
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		currentUserNick = null;
		loaded = false;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	String getCurrentUser() {
		return currentUser;
	}

	public boolean updateCurrentUserNick(String nick) {
		currentUserNick = nick;
		return true;
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions options) {
		chatOptions = options;
	}

	/**
	 * Only the messages that this device sent are held, and those are read, so none is unread.
	 */
	public int getUnreadMsgsCount() {
		return 0;
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : getAllConversations().values()) {
			for (EMMessage message : conversation.messages) {
				if (message.msgId.equals(msgId)) {
					return message;
				}
			}
		}
		return null;
	}

	public Map<String, EMConversation> getAllConversations() {
		if (!loaded) {
			loadAllConversations();
		}
		return conversations;
	}

	public EMConversation getConversation(String username) {
		Map<String, EMConversation> all = getAllConversations();
		EMConversation conversation = all.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			all.put(username, conversation);
		}
		return conversation;
	}

	/**
	 * Keeps the message at the end of the conversation with its receiver.
	 */
	public void sendMessage(EMMessage message) {
		getConversation(message.to).messages.add(message);
		SQLiteDatabase db = database();
		if (db != null) {
			ContentValues values = new ContentValues();
			values.put("msgid", message.msgId);
			values.put("owner", owner());
			values.put("sender", message.from);
			values.put("receiver", message.to);
			values.put("body", message.text);
			values.put("msgtime", message.msgTime);
			db.insert("message", null, values);
		}
	}

	/**
	 * Drops the conversation with the user and its messages, from memory and the database.
	 */
	public void deleteConversation(String username) {
		getAllConversations().remove(username);
		SQLiteDatabase db = database();
		if (db != null) {
			db.delete("message", "owner=? and receiver=?", new String[] { owner(), username });
		}
	}

	/**
	 * Reads the logged-in user's conversations from the database; without one, the messages held
	 * in memory stay.
	 */
	public void loadAllConversations() {
		loaded = true;
		SQLiteDatabase db = database();
		if (db == null) {
			return;
		}
		conversations.clear();
		Cursor cursor = db.query("message", new String[] { "msgid", "sender", "receiver", "body", "msgtime" },
				"owner=?", new String[] { owner() }, null, null, "msgtime");
		while (cursor.moveToNext()) {
			EMMessage message = new EMMessage();
			message.msgId = cursor.getString(0);
			message.from = cursor.getString(1);
			message.to = cursor.getString(2);
			message.text = cursor.getString(3);
			message.msgTime = cursor.getLong(4);
			message.chatType = EMMessage.ChatType.Chat;
			getConversation(message.to).messages.add(message);
		}
		cursor.close();
	}

	private String owner() {
		return currentUser == null ? "" : currentUser;
	}

	private SQLiteDatabase database() {
		Context context = EMChat.getInstance().appContext;
		if (context == null) {
			return null;
		}
		if (helper == null) {
			helper = new SQLiteOpenHelper(context, "easemob_chat.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("CREATE TABLE message (msgid TEXT PRIMARY KEY, owner TEXT, sender TEXT, receiver TEXT, body TEXT, msgtime INTEGER)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		return helper.getWritableDatabase();
	}
}
