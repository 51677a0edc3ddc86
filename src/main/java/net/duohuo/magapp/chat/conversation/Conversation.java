/*
 * Stored row for one chat; lists order these by updateTime, newest first.
 */
package net.duohuo.magapp.chat.conversation;

/**
 * 会话：和一个用户(conversationType 1)或一个群(2)的聊天，存在聊天数据库里
 */
public class Conversation {

    public String conversationId;

    public int conversationType;

    /**
     * 最后一条消息的时间
     */
    public long updateTime;
}
