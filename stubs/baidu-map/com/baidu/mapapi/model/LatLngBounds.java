package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's map SDK LatLngBounds, which no registry serves: its Builder is made by the
 * code and not used further.
 */
public class LatLngBounds {
	public static class Builder {
	}
}
