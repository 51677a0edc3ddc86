package com.easemob.chatuidemo.domain;

/**
 * Stand-in for the Easemob chat UI library's User, which no registry serves: a chat contact, with
 * the header letter it is listed under.
 */
public class User {

	private String username;
	private String nick;
	private String header;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
