package net.duohuo.magappx.main.user.model;

import java.io.Serializable;

/**
 * A membership card the user holds: its name, how many of it (num) and the page it opens.
 */
public class Card implements Serializable {

	String id;
	String name;
	String des;
	int num;
	String link;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
