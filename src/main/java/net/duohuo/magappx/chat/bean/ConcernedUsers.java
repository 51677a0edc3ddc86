/*
 * Holds one contact entry: user id, name, head, certification picture, signature and two flags.
 * Each field is exposed through a getter and setter with no checks.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 通讯录里的官方账号或关注的人；officialTop/userTop 标记各组的第一个
 */
public class ConcernedUsers {

    private String userId;
    private String name;
    private String head;
    private String certPicUrl;
    private String sign;
    /**
     * Both flags are primitive and start false. They are set independently, so one entry may carry
     * both.
     */
    private boolean officialTop;
    private boolean userTop;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isOfficialTop() {
        return officialTop;
    }

    public void setOfficialTop(boolean officialTop) {
        this.officialTop = officialTop;
    }

    public boolean isUserTop() {
        return userTop;
    }

    public void setUserTop(boolean userTop) {
        this.userTop = userTop;
    }
}
