package net.duohuo.magappx.circle.circle.model;

import java.util.List;

/**
 * A row of the circle groups: one or two circles of a class, and the class name on the class's
 * first row.
 */
public class CircleGroupItem {

	String title;
	List<Circle> item;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Circle> getItem() {
		return item;
	}

	public void setItem(List<Circle> item) {
		this.item = item;
	}

	/**
	 * A circle of the row: its icon, name, link, and the number of posts made today.
	 */
	public static class Circle {

		String name;
		String iconUrl;
		String link;
		int post_today;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public int getPost_today() {
			return post_today;
		}

		public void setPost_today(int post_today) {
			this.post_today = post_today;
		}
	}
}
