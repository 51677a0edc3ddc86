/*
 * Holds one message of a support conversation; ServiceChatDataView uses isMine to pick the side
 * and whether to show the avatar, and isPic to choose between loading content as an image and
 * showing it as text.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 客服会话的一条消息：isMine 为自己发的，isPic 时 content 为图片地址
 */
public class ServiceChatBean {

    private String content;
    /**
     * A long, so it can hold the timestamp without overflow; nothing here fixes its unit.
     */
    private long create_time;
    private boolean isPic;
    private boolean isMine;
    private String head;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setPic(boolean isPic) {
        this.isPic = isPic;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
