/*
 * Plain text message of type text; its digest is the content unchanged.
 */
package net.duohuo.magapp.chat.message.model;

/**
 * 文字消息
 */
public class MagappTextMessage extends MagappMessage {

    public String content;

    public MagappTextMessage() {
        type = "text";
    }

    @Override
    public String digest() {
        return content;
    }
}
