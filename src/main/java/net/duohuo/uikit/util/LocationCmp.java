/*
 * Wraps one LocationClient so callers can read a cached fix or queue a callback for the next one,
 * and uses the last fix for a cloud nearby search and a distance label. The constructor registers
 * one internal listener and starts a request. Each arriving fix is handed once to every queued
 * callback, then cached; the client is then stopped and the fix is reported to MagStatistics.
 * getLocation(callback) always starts a new request, while searchnear and distance start one only
 * when no fix is cached.
 */
package net.duohuo.uikit.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLngBounds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magstatistics.MagStatistics;

/**
 * 基于百度地图的 封装过的LocationCmp
 */
public class LocationCmp implements CloudListener {

	/**
	 * Created once in the constructor and started again by every requestLocattion call; each fix
	 * stops it.
	 */
	LocationClient locationClient;
	/**
	 * Last fix received; null until the first callback, and read without locking by getLocation,
	 * searchnear and distance.
	 */
	BDLocation location;
	/**
	 * Callbacks waiting for the next fix; guarded by its own monitor and emptied by each fix.
	 */
	List<BDLocationListener> callbacks = new ArrayList<BDLocationListener>();
	
	public LocationCmp() {
		locationClient = new LocationClient(Ioc.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceivePoi(BDLocation bddl) {
				 List<BDLocationListener> pending;
				 // The queue is copied and cleared under the lock and the copy is notified outside
				 // it, so a callback queued during notification waits for the following fix
				 // instead of changing the list being walked.
				 synchronized (callbacks) {
					pending = new ArrayList<BDLocationListener>(callbacks);
					callbacks.clear();
				 }
				 for (Iterator<BDLocationListener> iterator =  pending.iterator(); iterator.hasNext();) {
					BDLocationListener bdLocationListener = (BDLocationListener) iterator.next();
					bdLocationListener.onReceivePoi(bddl);
				}
		        // The field is set only after the callbacks run, so during them getLocation()
		        // still returns the previous fix, or null on the first one.
		        location = bddl;
		        // Stopping after each fix means periodic scanning only resumes when
		        // requestLocattion starts the client again.
		        locationClient.stop();
		        MagStatistics.get().onLocation(bddl.getProvince(), bddl.getLatitude(), bddl.getLongitude());

			}

			@Override
			public void onReceiveLocation(BDLocation bddl) {
				 // Same flow as onReceivePoi: snapshot and clear the queue, notify, cache, stop,
				 // report.
				 List<BDLocationListener> pending;
				 synchronized (callbacks) {
					pending = new ArrayList<BDLocationListener>(callbacks);
					callbacks.clear();
				 }
				 for (Iterator<BDLocationListener> iterator =  pending.iterator(); iterator.hasNext();) {
						BDLocationListener bdLocationListener = (BDLocationListener) iterator.next();
						bdLocationListener.onReceiveLocation(bddl);
					}
			        location = bddl;
			        locationClient.stop();
			        MagStatistics.get().onLocation(bddl.getProvince(), bddl.getLatitude(), bddl.getLongitude());

			}
		});
		
	 
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("gcj02");//设置坐标类型
		// 30000 ms scan span, with full address data requested on the next line.
		option.setScanSpan(30000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.requestLocation();
		
		// With a null callback this only starts the client and requests again; nothing is queued.
		getLocation(null);
	}
	
	/**
	 * Only one search listener is kept; each searchnear call replaces it, and results go to
	 * whichever is set when they arrive.
	 */
	OnSearchListener onSearchListener ;
	
	public void searchnear(OnSearchListener osl){
		onSearchListener = osl;
		  // Registers this object as the cloud listener on every call, so results come back
		  // through onGetSearchResult.
		  CloudManager.getInstance().init(this); 
	        NearbySearchInfo info = new NearbySearchInfo();  
	        info.ak = "YOUR_BAIDU_AK";  
	        info.geoTableId = 32038;  
	        info.radius = 30000; 
	        // If no fix has arrived yet, a new one is requested and no search is made.
	        if (location == null) {
	        	requestLocattion();
	        	return;
	        }
	        // The center is written as latitude, then longitude, joined by a comma, e.g.
	        // 30.5,114.3.
	        info.location = new StringBuilder().append(location.getLatitude()).append(",").append(location.getLongitude()).toString();  
	        CloudManager.getInstance().nearbySearch(info);
	}
	
	public BDLocation getLocation() {
		return location;
 
	}

	/**
	 * 请求定位，已有结果时直接回调，否则在定位完成后回调
	 * 
	 * @param callback
	 */
	public void getLocation(BDLocationListener callback) {
		// A new fix is requested even when one is cached, so the cache and queued callbacks are
		// refreshed later.
		requestLocattion();
		if (callback != null) {
			if (location != null) {
				// A cached fix is delivered at once on the caller's thread and the callback is not
				// queued, so it is not called again for the fix requested above.
				callback.onReceiveLocation(location);
			} else {
				synchronized (callbacks) {
					if (callback != null) {
						callbacks.add(callback);
					}
				}
			}
		}
	}
	
	public void requestLocattion(){
		locationClient.start();
		locationClient.requestLocation();
	}

	 

	@Override
	public void onGetDetailSearchResult(DetailSearchResult arg0, int arg1) {
		
		
	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int arg1) {
		// A null result or an empty list returns without calling the listener, so the caller gets
		// no reply when nothing matches.
		if (result == null || result.poiList == null
                || result.poiList.size() <= 0) {
        
			return;
        }
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		String address = "";
        // Titles are joined with no separator: titles A and B give AB.
        for (CloudPoiInfo info : result.poiList) {
             address   = address+ info.title;
        }
        
        if(onSearchListener!=null){
        	onSearchListener.onGetSearchResult(address);
        }
     
	}
	
	public static interface OnSearchListener {
		public void onGetSearchResult(String address);
	}
	
 
	private static final double EARTH_RADIUS = 6378137.0;  

    /**
     * Haversine distance in metres between two points given in degrees. Example: two points 0.01
     * degrees of latitude apart on one meridian give a = 0.0001745 rad, so s is about 0.0001745 ×
     * 6378137 ≈ 1113 m.
     */
    private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {  
        double radLat1 = (lat_a * Math.PI / 180.0);  
        double radLat2 = (lat_b * Math.PI / 180.0);  
        double a = radLat1 - radLat2;  
        double b = (lng_a - lng_b) * Math.PI / 180.0;  
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)  
                * Math.pow(Math.sin(b / 2), 2)));  
        s = s * EARTH_RADIUS;  
        
        return s;  
    }  
	
	
	/**
	 * Takes longitude first, but passes the point to gps2m latitude first, alongside the cached
	 * fix.
	 */
	public String distance(double lng ,double lat){
		// A missing fix or either coordinate exactly 0.0 gives an empty string and starts a new
		// request.
		if(location == null || lng == 0.0 || lat == 0.0){
			requestLocattion() ;
			return "";
		} 
		double distance = gps2m(location.getLatitude(),location.getLongitude(),lat,lng);
		// Under 1000 m the label is 附近. From 1000 m up to 1000 km it is kilometres with at most
		// one decimal, e.g. 2345 m becomes 2.345 and formats as 2.3千米. At 1000 km or more it is
		// 火星.
		if(distance<1000){
			return "附近";
		}else{
			distance = distance/1000;
			if(distance<1000){
				DecimalFormat df1 = new DecimalFormat("#.#"); 
				return df1.format(distance)+"千米";
			}else {
				return "火星";
			}
		}
	}


    
}
