package net.duohuo.magappx.circle.show.model;

/**
 * A circle of shows as its page heads it: icon, name and description, whether the user has
 * joined it, and whether it is a business's circle.
 */
public class ShowInfo {

	String name;
	String icon;
	String des;
	boolean joined;
	boolean business;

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

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public boolean isjoined() {
		return joined;
	}

	public void setIsjoined(boolean joined) {
		this.joined = joined;
	}

	public boolean isBusiness() {
		return business;
	}

	public void setBusiness(boolean business) {
		this.business = business;
	}
}
