package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK BDAbstractLocationListener, which no registry serves: a
 * BDLocationListener for callers that want the fix alone.
 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
	public abstract void onReceiveLocation(BDLocation location);

	public void onReceivePoi(BDLocation location) {
	}
}
