/*
 * Row of table maguser keyed by pkId; the setters only assign their fields, and the stored
 * account, password and token are what a switch of account logs in with.
 */
package net.duohuo.magapp.db;

import net.duohuo.dhroid.db.ann.Column;
import net.duohuo.dhroid.db.ann.Entity;

/**
 * 本机登录过的账号，切换账号时用其账号、密码和token重新登录
 */
@Entity(table = "maguser")
public class MagUser {

	/**
	 * Long rather than long, so a row not yet saved can hold null here.
	 */
	@Column(pk = true)
	public Long pkId;
	public String userid;
	public String account;
	public String nickname;
	public String faceurl;
	public String pswd;
	public String token;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
