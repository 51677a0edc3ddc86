package net.duohuo.magappx.main.user.model;

import java.io.Serializable;

/**
 * A ticket (coupon) the user holds or has used: its name, what it is worth and how many of it
 * (num).
 */
public class Ticket implements Serializable {

	String id;
	String name;
	String des;
	int num;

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
}
