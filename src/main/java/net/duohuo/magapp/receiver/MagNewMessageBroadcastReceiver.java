/*
 * Handles new chat message broadcasts. A notify extra of "1" only fires the new_msg event.
 * Otherwise the message is looked up by its msgid extra, and if it does not belong to the
 * conversation open in ChatActivity, the ordered broadcast is stopped, new_msg fires and the phone
 * may vibrate.
 */
package net.duohuo.magapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.util.EasyUtils;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.perference.UserPerference;

public class MagNewMessageBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String notify = intent.getStringExtra("notify");
		// 主页面收到消息后，主要为了提示未读，实际消息内容需要到chat页面查看
		if("1".equals(notify)){//消息有通知 直接fire一下他就可以了
			Ioc.get(EventBus.class).fireEvent("new_msg");
			return ;
		}
		//无通知
		String from = intent.getStringExtra("from");
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		//判断当前聊天

		if (ChatActivity.activityInstance == null	|| (message.getChatType() == EMMessage.ChatType.GroupChat ? !message.getTo().equals(ChatActivity.activityInstance.getToChatUsername())	: !from.equals(ChatActivity.activityInstance.getToChatUsername()))) {
			// Stops lower-priority receivers of this ordered broadcast from getting it.
			this.abortBroadcast();
			notifyNewMessage(context, message);
			Ioc.get(EventBus.class).fireEvent("new_msg");
			
			if (Ioc.get(UserPerference.class).chatvibrator) {// 震动提示
				Vibrator vibrator = (Vibrator) Ioc.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
				// Waits 100 ms, then vibrates for 400 ms; a repeat index of -1 plays the pattern
				// once.
				long[] pattern = new long[] { 100, 400 };
				vibrator.vibrate(pattern, -1);
			}
		}
	}
	
	/**
	 * 消息提示
	 * 
	 * @param context
	 * @param message
	 */
	protected void notifyNewMessage(Context context, EMMessage message) {
		
		if(!EasyUtils.isAppRunningForeground(context)){
			return ;
		}
	
	}
	

}
