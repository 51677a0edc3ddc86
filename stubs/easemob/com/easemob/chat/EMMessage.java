package com.easemob.chat;

import java.util.UUID;

/**
 * Stand-in for the Easemob chat SDK's EMMessage, which no registry serves: a text message of a
 * conversation, kept on this device.
 */
public class EMMessage {

	public enum ChatType {
		Chat, GroupChat
	}

	String msgId;
	String from;
	String to;
	ChatType chatType;
	String text;
	long msgTime;
	/**
	 * Set when the receiver has read the message (its ack came back).
	 */
	public boolean isAcked;

	EMMessage() {
	}

	/**
	 * A one-to-one text message from the logged-in user to the given user.
	 */
	public static EMMessage createSendMessage(String to, String text) {
		EMMessage message = new EMMessage();
		message.msgId = UUID.randomUUID().toString();
		message.from = EMChatManager.getInstance().getCurrentUser();
		message.to = to;
		message.chatType = ChatType.Chat;
		message.text = text;
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getTo() {
		return to;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getText() {
		return text;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
