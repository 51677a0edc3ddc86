package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's map SDK PoiCitySearchOption, which no registry serves: a search for a
 * keyword in a city.
 */
public class PoiCitySearchOption {
	String city;
	String keyword;
	int pageCapacity;
	boolean cityLimit;

	public PoiCitySearchOption city(String city) {
		this.city = city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public PoiCitySearchOption pageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

	public PoiCitySearchOption cityLimit(boolean cityLimit) {
		this.cityLimit = cityLimit;
		return this;
	}
}
