package net.duohuo.magappx.common.dataview.model;

/**
 * A named entry with a link, such as a topic; createTopic marks one that the user is about to
 * create.
 */
public class IconName {

	String name;
	String link;
	boolean createTopic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setCreateTopic(boolean createTopic) {
		this.createTopic = createTopic;
	}
}
