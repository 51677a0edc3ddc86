package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK BDLocationListener, which no registry serves: what a
 * LocationClient hands each fix to.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
