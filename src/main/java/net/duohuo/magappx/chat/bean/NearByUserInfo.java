/*
 * Holds one nearby user: identity and avatar fields, a numeric sex code, a distance kept as
 * display text, and a signature line. NearPeopleDataView binds each field to a row and opens the
 * user's home page by userId.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 附近的人
 */
public class NearByUserInfo {

    private String userId;
    private String name;
    private String head;
    private String certPicUrl;
    /**
     * NearPeopleDataView shows the label only for 1 or 2; any other value, including the default
     * 0, hides it.
     */
    private int sex;
    /**
     * A string shown as it is, not a number to compute with.
     */
    private String distance;
    private String sign;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
