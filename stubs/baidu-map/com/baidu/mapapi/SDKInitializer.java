package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK SDKInitializer, which no registry serves. The stand-in map needs
 * no engine started, so initialize() has nothing to do.
 */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
