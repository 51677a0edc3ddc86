package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * An advert: its pictures and the page it opens.
 */
public class PicAd {

	List<Pic> pics;
	String link;

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
