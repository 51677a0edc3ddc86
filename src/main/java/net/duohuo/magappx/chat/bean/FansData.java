/*
 * Holds one follower record as four plain string fields, read and written only through these
 * getters and setters with no checks, so any field stays null until it is set.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 粉丝
 */
public class FansData {

    private String userId;
    private String name;
    private String head;
    private String certPicUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getCertPicUrl() {
        return certPicUrl;
    }

    public void setCertPicUrl(String certPicUrl) {
        this.certPicUrl = certPicUrl;
    }
}
