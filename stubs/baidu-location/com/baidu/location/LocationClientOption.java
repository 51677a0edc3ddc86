package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK LocationClientOption, which no registry serves: the settings
 * of a LocationClient. The GPS switch and the scan span are used; the coordinate and address
 * types are kept, as the stand-in hands on the device's coordinates and no address.
 */
public class LocationClientOption {
	boolean openGps;
	int scanSpan;
	String coorType;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Milliseconds between fixes while the client runs; 0 gives one fix per request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
