package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's EMChatOptions, which no registry serves: how new messages
 * are announced.
 */
public class EMChatOptions {

	boolean noticeBySound = true;
	boolean noticedByVibrate = true;

	public void setNoticeBySound(boolean noticeBySound) {
		this.noticeBySound = noticeBySound;
	}

	public void setNoticedByVibrate(boolean noticedByVibrate) {
		this.noticedByVibrate = noticedByVibrate;
	}
}
