/*
 * Plain model for the circle shown above a thread list, filled only through setters. It holds
 * scalar fields and a list of Member entries, and each Member nests a moderator list and a fan
 * list. There is no logic here: getters hand back the stored lists themselves, so a caller that
 * changes them changes this object.
 */
package net.duohuo.magappx.circle.forum.model;

import java.util.List;

/**
 * The circle at the head of a thread list: its name, icon, texts, whether the user has joined it,
 * and its members (the first entry holds the moderators and the active fans).
 */
public class ThreadCircle {

	int id;
	/**
	 * fid is a String kept beside the int id; nothing here ties the two together.
	 */
	String fid;
	String name;
	String icon;
	String info;
	String simpleDes;
	/**
	 * Its accessors use the isJoined/setJoined bean form, unlike CircleItem's
	 * isjoined/setIsjoined.
	 */
	boolean joined;
	/**
	 * Stays null until set, so code that reads the first entry has to check for null and for an
	 * empty list.
	 */
	List<Member> member;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getSimpleDes() {
		return simpleDes;
	}

	public void setSimpleDes(String simpleDes) {
		this.simpleDes = simpleDes;
	}

	public boolean isJoined() {
		return joined;
	}

	public void setJoined(boolean joined) {
		this.joined = joined;
	}

	public List<Member> getMember() {
		return member;
	}

	public void setMember(List<Member> member) {
		this.member = member;
	}

	/**
	 * The circle's moderators and its most active fans.
	 */
	public static class Member {

		List<Moderators> moderators;
		List<FansList> fansList;

		public List<Moderators> getModerators() {
			return moderators;
		}

		public void setModerators(List<Moderators> moderators) {
			this.moderators = moderators;
		}

		public List<FansList> getFansList() {
			return fansList;
		}

		public void setFansList(List<FansList> fansList) {
			this.fansList = fansList;
		}

		/**
		 * Unlike FansList, each entry carries a name as well as a head.
		 */
		public static class Moderators {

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

		public static class FansList {

			String head;

			public String getHead() {
				return head;
			}

			public void setHead(String head) {
				this.head = head;
			}
		}
	}
}
