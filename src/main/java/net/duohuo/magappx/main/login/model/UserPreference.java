package net.duohuo.magappx.main.login.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in the app's preferences: set the values, then commit to store them.
 * A user id of 0 means no one is signed in. The password is kept in memory only.
 */
public class UserPreference {

	SharedPreferences sp;

	int userId;
	String name;
	String head;
	String phone;
	public String pswd;
	boolean chat;
	int privacy;
	int role;

	public UserPreference(Context context) {
		sp = context.getSharedPreferences("UserPreference", Context.MODE_PRIVATE);
		userId = sp.getInt("userId", 0);
		name = sp.getString("name", "");
		head = sp.getString("head", "");
		phone = sp.getString("phone", "");
		chat = sp.getBoolean("chat", true);
		privacy = sp.getInt("privacy", 1);
		role = sp.getInt("role", 0);
	}

	public void commit() {
		sp.edit().putInt("userId", userId).putString("name", name).putString("head", head)
				.putString("phone", phone).putBoolean("chat", chat)
				.putInt("privacy", privacy).putInt("role", role).commit();
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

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

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isChat() {
		return chat;
	}

	public void setChat(boolean chat) {
		this.chat = chat;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}
}
