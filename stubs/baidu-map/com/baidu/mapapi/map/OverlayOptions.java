package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK OverlayOptions, which no registry serves: what BaiduMap.addOverlay
 * takes. Markers are the only overlay the code adds.
 */
public abstract class OverlayOptions {
}
