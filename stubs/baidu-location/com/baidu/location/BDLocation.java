package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for Baidu's location SDK BDLocation, a device fix that no registry serves: it holds
 * the coordinates of an Android Location as the device gave them. The device gives no address, so
 * province, city and address are null.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;

	public BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getAddrStr() {
		return null;
	}
}
