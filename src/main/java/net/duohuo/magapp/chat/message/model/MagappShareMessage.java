/*
 * Shared item sent as a chat message whose type is share.
 */
package net.duohuo.magapp.chat.message.model;

/**
 * 分享消息：分享的标题、描述、图片和链接
 */
public class MagappShareMessage extends MagappMessage {

    public String shareType;

    public String title;

    public String des;

    public String pic;

    public String coverPicUrl;

    public String typeText;

    public String url;

    public MagappShareMessage() {
        type = "share";
    }

    @Override
    public String digest() {
        // Plain string concatenation, so a null title shows as null after the prefix.
        return "[分享]" + title;
    }
}
