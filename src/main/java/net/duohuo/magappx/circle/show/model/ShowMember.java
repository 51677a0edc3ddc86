package net.duohuo.magappx.circle.show.model;

/**
 * A member of a circle's shows: the user's id, name, head and certification badge.
 */
public class ShowMember {

	String userId;
	String name;
	String head;
	String certPicUrl;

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
