package net.duohuo.magappx.circle.circle.model;

/**
 * A child forum of a forum: its icon, name, description and the link that opens it.
 */
public class CircleSortItem {

	String name;
	String icon;
	String des;
	String link;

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
