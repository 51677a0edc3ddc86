package net.duohuo.magappx.circle.circle.model;

/**
 * A circle in a list: its icon, name, short and long description, the link that opens it, whether
 * the user has joined it and whether it has messages the user has not seen.
 */
public class CircleItem {

	int id;
	String name;
	String iconSmall;
	String simpledes;
	String des;
	String link;
	public boolean joined;
	boolean hasNewMsg;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconSmall() {
		return iconSmall;
	}

	public void setIconSmall(String iconSmall) {
		this.iconSmall = iconSmall;
	}

	public String getSimpledes() {
		return simpledes;
	}

	public void setSimpledes(String simpledes) {
		this.simpledes = simpledes;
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

	public boolean isjoined() {
		return joined;
	}

	public void setIsjoined(boolean joined) {
		this.joined = joined;
	}

	public boolean isHasNewMsg() {
		return hasNewMsg;
	}

	public void setHasNewMsg(boolean hasNewMsg) {
		this.hasNewMsg = hasNewMsg;
	}
}
