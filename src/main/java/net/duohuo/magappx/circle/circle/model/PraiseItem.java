package net.duohuo.magappx.circle.circle.model;

/**
 * A praise given to a post: the user who gave it.
 */
public class PraiseItem {

	String userId;
	User user;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * The user's head, name and certification badge.
	 */
	public static class User {

		String name;
		String head;
		String certPicUrl;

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
}
