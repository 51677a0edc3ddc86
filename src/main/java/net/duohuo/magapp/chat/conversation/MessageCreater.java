/*
 * Builds text and share messages with their fields filled in, ready for
 * MagappChatConversation.sendMessage. Each message's constructor sets its type, so the JSON sent
 * carries the tag that MagappMessage.parse reads back.
 */
package net.duohuo.magapp.chat.conversation;

import net.duohuo.magapp.chat.message.model.MagappShareMessage;
import net.duohuo.magapp.chat.message.model.MagappTextMessage;

/**
 * 创建会话里要发送的消息
 */
public class MessageCreater {

    public MagappTextMessage createTextMessage(String content) {
        MagappTextMessage message = new MagappTextMessage();
        message.content = content;
        return message;
    }

    /**
     * shareType 为 Share.shareType
     */
    public MagappShareMessage createShareMessage(String shareType, String title, String des, String pic, String coverPicUrl, String typeText, String url) {
        // Every value is copied as given; null arguments stay null in the JSON.
        MagappShareMessage message = new MagappShareMessage();
        message.shareType = shareType;
        message.title = title;
        message.des = des;
        message.pic = pic;
        message.coverPicUrl = coverPicUrl;
        message.typeText = typeText;
        message.url = url;
        return message;
    }
}
