package net.duohuo.magappx.circle.business.model;

import java.util.List;

/**
 * A merchant in the list of all merchants: head, name, description, tags, address, likes and
 * distance, and the user whose business home it opens.
 */
public class AllMerchantBean {

	String userId;
	String head;
	String name;
	String des;
	List<Tags> tags;
	String shopAddress;
	int click;
	String distance;
	String openBusinessHome;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public List<Tags> getTags() {
		return tags;
	}

	public void setTags(List<Tags> tags) {
		this.tags = tags;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public int getClick() {
		return click;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getOpenBusinessHome() {
		return openBusinessHome;
	}

	public void setOpenBusinessHome(String openBusinessHome) {
		this.openBusinessHome = openBusinessHome;
	}

	/**
	 * A tag of the merchant, in its colour ("#RRGGBB") or none.
	 */
	public static class Tags {

		String name;
		String color;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}
}
