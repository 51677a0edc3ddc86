/*
 * Holds one chat request: who sent it (friend_id, name, head, cert_pic_url), what they wrote
 * (content) and its status. Each field has a plain getter and setter, and the class has no other
 * logic.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 聊天申请：申请人和申请的话，status 0 为待处理
 */
public class ChatApplicationBean {

    private String id;
    private String friend_id;
    private String name;
    private String head;
    private String cert_pic_url;
    private String content;
    /**
     * An int, so a request whose status was never set reads as 0, the same value a pending one
     * has.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCert_pic_url() {
        return cert_pic_url;
    }

    public void setCert_pic_url(String cert_pic_url) {
        this.cert_pic_url = cert_pic_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
