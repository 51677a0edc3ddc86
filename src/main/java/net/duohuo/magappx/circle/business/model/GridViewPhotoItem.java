package net.duohuo.magappx.circle.business.model;

import java.io.Serializable;

/**
 * A photo of a business, with its description; it goes to the photo screen in an intent.
 */
public class GridViewPhotoItem implements Serializable {

	String picUrl;
	String des;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
