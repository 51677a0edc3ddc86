/*
 * Finds, creates, lists and deletes conversation rows in the chat database through DbUtil,
 * wrapping each row in a MagappChatConversation that sends and reads its messages. Listing sorts
 * by updateTime, newest first. Deleting clears both the chat manager's message history for each id
 * and the rows.
 */
package net.duohuo.magapp.chat.conversation;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.duohuo.magapp.chat.database.DbUtil;

/**
 * 会话列表：会话存在聊天数据库里
 */
public class ConversationService {

    /**
     * 已有的会话直接返回，没有则新建并保存；会话id为空时返回null
     */
    public MagappChatConversation createConversatinIfNotExist(String conversationId, int conversationType) {
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        // The lookup matches id and type together, so one id used with another type gets a row of
        // its own.
        Conversation conversation = DbUtil.getInstance().getDb().queryFrist(Conversation.class, "conversationId=? and conversationType=?",
                conversationId, conversationType);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.conversationId = conversationId;
            conversation.conversationType = conversationType;
            // A new row gets the current time, so it sorts to the top until a send changes it.
            conversation.updateTime = System.currentTimeMillis();
            DbUtil.getInstance().getDb().save(conversation);
        }
        return new MagappChatConversation(conversation);
    }

    /**
     * 所有会话，最近的在前
     */
    public List<MagappChatConversation> getAllConversation() {
        List<Conversation> conversations = DbUtil.getInstance().getDb().queryList(Conversation.class, null);
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation c1, Conversation c2) {
                // c2 comes first in the compare, so the later time sorts first. Example: times 100
                // and 200 give a positive result for (100, 200), placing 200 ahead.
                return Long.compare(c2.updateTime, c1.updateTime);
            }
        });
        List<MagappChatConversation> list = new ArrayList<>();
        for (Conversation conversation : conversations) {
            list.add(new MagappChatConversation(conversation));
        }
        return list;
    }

    /**
     * 删除所有会话和它们的消息
     */
    public void deleteAllConversation() {
        // History is removed per id before the rows go, since after deleteAll the ids can no
        // longer be read.
        for (Conversation conversation : DbUtil.getInstance().getDb().queryList(Conversation.class, null)) {
            EMChatManager.getInstance().deleteConversation(conversation.conversationId);
        }
        DbUtil.getInstance().getDb().deleteAll(Conversation.class);
    }
}
