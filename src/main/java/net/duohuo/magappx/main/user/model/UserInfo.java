package net.duohuo.magappx.main.user.model;

/**
 * The signed-in user as the personal centre shows them: name and head.
 */
public class UserInfo {

	String name;
	String head;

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
}
