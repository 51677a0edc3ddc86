/*
 * Holds a latitude and longitude pair; both start at Double.MIN_VALUE as the sign that no location
 * was taken.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 定位的经纬度，没有定位时为 Double.MIN_VALUE
 */
public class LocationBean {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so the "no
     * location" check must compare against it exactly.
     */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
