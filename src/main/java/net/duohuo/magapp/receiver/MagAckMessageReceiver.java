/*
 * On a broadcast carrying a msgid extra, marks the chat message with that id as acked; a missing
 * id or an unknown message is ignored.
 */
package net.duohuo.magapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 消息已读回执：把对应的消息标为已读
 */
public class MagAckMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgId = intent.getStringExtra("msgid");
		if (msgId == null) {
			return;
		}
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		if (message != null) {
			message.isAcked = true;
		}
	}

}
