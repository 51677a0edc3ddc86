package net.duohuo.magapp.chat;

/**
 * 聊天
 */
public class MagappChatCore {

    /**
     * 聊天账号是用户id加上这个前缀
     */
    public static final String user_prefix = "user";
}
