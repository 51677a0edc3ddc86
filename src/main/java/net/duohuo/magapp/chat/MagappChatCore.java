package net.duohuo.magapp.chat;

import net.duohuo.magapp.chat.contact.ContactManager;
import net.duohuo.magapp.chat.conversation.ConversationService;
import net.duohuo.magapp.chat.login.LoginService;
import net.duohuo.magapp.chat.util.MsgLog;

/**
 * 聊天
 * The app's chat core: the chat login, the conversations and their contacts. The chat server is
 * the Easemob stand-in (stubs/easemob), which takes each login and keeps each message sent.
 */
public class MagappChatCore {

    /**
     * 聊天账号是用户id加上这个前缀
     */
    public static final String user_prefix = "user";

    private static volatile MagappChatCore instance;

    LoginService loginService = new LoginService();

    ConversationService conversationService = new ConversationService();

    ContactManager contactManager = new ContactManager();

    public static MagappChatCore getInstance() {
        if (instance == null) {
            synchronized (MagappChatCore.class) {
                if (instance == null) {
                    instance = new MagappChatCore();
                }
            }
        }
        return instance;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public ConversationService getConversationService() {
        return conversationService;
    }

    public ContactManager getContactManager() {
        return contactManager;
    }

    public void logout() {
        loginService.logout();
    }

    /**
     * 心跳：连接断开时重新登录
     */
    public void sendPing() {
        MsgLog.log("ping");
        loginService.reconnect();
    }
}
