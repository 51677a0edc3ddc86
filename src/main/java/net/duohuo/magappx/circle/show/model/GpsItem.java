package net.duohuo.magappx.circle.show.model;

/**
 * A place's latitude and longitude, in the datum that PositionUtil converted it to.
 */
public class GpsItem {

	double wgLat;
	double wgLon;

	public GpsItem(double wgLat, double wgLon) {
		this.wgLat = wgLat;
		this.wgLon = wgLon;
	}

	public double getWgLat() {
		return wgLat;
	}

	public double getWgLon() {
		return wgLon;
	}
}
