/*
 * Base of the chat message types: toJson writes the object with fastjson, type field included, and
 * parse rebuilds the matching subclass from that text.
 */
package net.duohuo.magapp.chat.message.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 聊天消息，以JSON发送：type 为 "text" 或 "share"
 */
public abstract class MagappMessage {

    public String type;

    public String toJson() {
        return JSON.toJSONString(this);
    }

    /**
     * 一条发送过的消息；不认识的内容当作文字
     */
    public static MagappMessage parse(String json) {
        // A parse failure is caught so text that is not JSON falls through. Example: hello becomes
        // a text message with content hello; {"type":"share","title":"A"} becomes a share message
        // titled A; JSON of any other type becomes text holding the whole string.
        JSONObject object = null;
        try {
            object = JSON.parseObject(json);
        } catch (RuntimeException e) {
            // 不是JSON
        }
        if (object != null && "share".equals(object.getString("type"))) {
            return object.toJavaObject(MagappShareMessage.class);
        }
        if (object != null && "text".equals(object.getString("type"))) {
            return object.toJavaObject(MagappTextMessage.class);
        }
        MagappTextMessage message = new MagappTextMessage();
        message.content = json;
        return message;
    }

    /**
     * 会话列表里显示的摘要
     */
    public abstract String digest();
}
