package net.duohuo.magappx.more.bean;

/**
 * A word the user searched for, kept in the local database for the search history.
 */
public class HotSearchHistoryBean {

	String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
