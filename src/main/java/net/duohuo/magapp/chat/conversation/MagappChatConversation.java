/*
 * Wraps one stored Conversation and sends and reads its messages through the chat manager,
 * carrying each MagappMessage as its JSON text. A send also stamps updateTime and saves the row,
 * which is what keeps ConversationService's list ordered by latest send. MessageCreater builds the
 * messages that sendMessage takes.
 */
package net.duohuo.magapp.chat.conversation;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.chat.database.DbUtil;
import net.duohuo.magapp.chat.message.model.MagappMessage;
import net.duohuo.magapp.chat.util.MsgLog;

/**
 * 一个会话：创建和发送它的消息，消息交给聊天服务保存
 */
public class MagappChatConversation {

    Conversation conversation;

    MessageCreater messageCreater = new MessageCreater();

    public MagappChatConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * 1 = 单聊, 2 = 群聊
     */
    public int getConversationType() {
        return conversation.conversationType;
    }

    public MessageCreater getMessageCreater() {
        return messageCreater;
    }

    public void sendMessage(MagappMessage message, OnSendCallback callback) {
        // The message goes out as its JSON string, addressed to the conversation id; getMessages
        // turns that text back into a message.
        EMChatManager.getInstance().sendMessage(EMMessage.createSendMessage(conversation.conversationId, message.toJson()));
        MsgLog.log("send " + conversation.conversationId + " " + message.toJson());
        // Only a send from this client moves updateTime.
        conversation.updateTime = System.currentTimeMillis();
        DbUtil.getInstance().getDb().save(conversation);
        // The callback may be null; when given, success is reported as soon as the send call
        // returns without throwing.
        if (callback != null) {
            callback.onSucess();
        }
    }

    /**
     * 会话的消息，最早的在前
     */
    public List<MagappMessage> getMessages() {
        List<MagappMessage> messages = new ArrayList<>();
        for (EMMessage message : EMChatManager.getInstance().getConversation(conversation.conversationId).getAllMessages()) {
            // Each stored text passes through MagappMessage.parse, so text of no known type comes
            // back as a text message holding the raw string.
            messages.add(MagappMessage.parse(message.getText()));
        }
        return messages;
    }

    public interface OnSendCallback {
        void onSucess();

        void onFail();
    }
}
