package net.duohuo.magappx.common.dataview.model;

/**
 * A picture of a post, by the address of its list size; a picture that stands for a video keeps
 * the video's address as its thumbnail source.
 */
public class Pic {

	String urlSmall;
	String videoThumbnail;

	public String getUrlSmall() {
		return urlSmall;
	}

	public void setUrlSmall(String urlSmall) {
		this.urlSmall = urlSmall;
	}

	public void setVideoThumbnail(String videoThumbnail) {
		this.videoThumbnail = videoThumbnail;
	}
}
