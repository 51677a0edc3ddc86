/*
 * Holds one app-open record as public fields with boxed getters and setters, and is annotated as
 * an entity for the magstatistics_appopen table with pkId as its primary key column.
 */
package net.duohuo.magstatistics.entity;

import net.duohuo.dhroid.db.ann.Column;
import net.duohuo.dhroid.db.ann.Entity;

@Entity(table = "magstatistics_appopen")
public class AppOpen {
	
	@Column(pk=true)
	public Long pkId;
	/**
	 * 应用打开时间
	 */	
	public Long time;
	/**
	 * 应用打开时间点经历时间
	 */	
	public Long usetime;	
	/**
	 * 网络连接类型
	 */
	public String nettype;
	/**
	 * 应用启动等待时间
	 */
	public Long wait;
	/**
	 * 当前经纬度地址
	 */
	public String area;
	/**
	 * 纬度
	 */
	public double lat;
	/**
	 * 经度
	 */
	public double lng;
	public Long getTime() {
		return time;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public Long getUsetime() {
		return usetime;
	}
	public void setUsetime(Long usetime) {
		this.usetime = usetime;
	}
	public String getNettype() {
		return nettype;
	}
	public void setNettype(String nettype) {
		this.nettype = nettype;
	}
	public Long getWait() {
		return wait;
	}
	public void setWait(Long wait) {
		this.wait = wait;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * lat and lng are primitive doubles, so these accessors box and unbox; passing null to setLat
	 * or setLng throws NullPointerException during unboxing.
	 */
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLng() {
		return lng;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}

}
