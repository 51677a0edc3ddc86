/*
 * Row of table userinfo with plain getters and setters; unlike MagUser it declares no primary-key
 * column.
 */
package net.duohuo.magapp.db;

import net.duohuo.dhroid.db.ann.Entity;

/**
 * 看过的用户的名字和头像，每个用户id一行
 */
@Entity(table = "userinfo")
public class UserInfo {

	public String id;
	public String name;
	public String faceurl;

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

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}
}
