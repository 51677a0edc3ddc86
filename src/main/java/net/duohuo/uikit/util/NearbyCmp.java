/*
 * Declares a GeoCoder field that starts as null and a constructor that does nothing.
 */
package net.duohuo.uikit.util;

import com.baidu.mapapi.search.geocode.GeoCoder;

public class NearbyCmp{
	
	/***
     *  百度地图检索模块 
     */
	GeoCoder mSearch = null;
	
	public NearbyCmp(){
		
	}

}
