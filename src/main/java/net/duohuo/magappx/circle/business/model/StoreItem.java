package net.duohuo.magappx.circle.business.model;

/**
 * A store of a business: its name, the description of where it is, and its place.
 */
public class StoreItem {

	String title;
	String placeDes;
	double lat;
	double lng;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlaceDes() {
		return placeDes;
	}

	public void setPlaceDes(String placeDes) {
		this.placeDes = placeDes;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
