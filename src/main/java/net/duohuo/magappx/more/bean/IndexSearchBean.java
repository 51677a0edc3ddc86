package net.duohuo.magappx.more.bean;

/**
 * A tool offered on the search page: its picture, its name and the page it opens.
 */
public class IndexSearchBean {

	String pic;
	String title;
	String link;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
