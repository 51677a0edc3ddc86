/*
 * Plain bean for one property marker: id, name, count, lat and lng, each with a getter and setter.
 * Values are stored as given, with no checks.
 */
package net.duohuo.magapp.activity.house;

/**
 * 地图上的一个楼盘：名字、在售套数和位置
 */
public class HouseMapInfo {

	String id;
	String name;
	int count;
	double lat;
	double lng;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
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
