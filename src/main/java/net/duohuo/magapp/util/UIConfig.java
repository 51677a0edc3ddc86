/*
 * Holds app-wide style and feature switches as static fields. init fills them from JSON: the text
 * cached under cachekey, or the bundled asset config_style.json when the cache is empty. It also
 * builds the tabs map that indexTab reads. Until init succeeds, the field initialisers apply.
 * registerShark adds an accelerometer listener that, on a hard shake, screenshots the top activity
 * and opens BugCommitActivity; unregisterShark removes it.
 */
package net.duohuo.magapp.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.magapp.activity.dev.BugCommitActivity;

import org.json.JSONObject;

public class UIConfig {

	public static int statusbar = 1;
	public static int indexstyle;
	public static int cms_list = 2;
	public static int bbs_index = 1;
	public static int bbs_follow = 1;
	public static int bbs_list = 1;
	public static int wshare_list = 2;
	public static int user_home = 1;
	public static int activity_list = 1;
	public static int register_phone = 1;
	
	public static int qq_login = 1;
	public static int wx_login = 1;
	
	public static int isdebug = 1;
	
	public static String cachekey
		= "/cache/"+"config_style.json";
	
	/**
	 * Maps tab position 0 to 4 to a zero-based tab id; it is filled only by init.
	 */
	public static Map<Integer, Integer> tabs=new HashMap<Integer, Integer>();
	public static int indexTab(int i){
		return tabs.get(i);
	}
	
	public static JSONObject configjo = null;
	/**
	 * Any exception is swallowed, so fields set before the failure keep their new values and the
	 * rest keep their old ones.
	 */
	public static void init(){
		try {
    		CacheManager cache = Ioc.get(CacheManager.class);
    		String config = cache.get(cachekey, null);   		
    		if(TextUtils.isEmpty(config)){   			
    			InputStream in =
    					Ioc.getApplicationContext().getAssets().open("config_style.json");
    			if(in != null){
    				Scanner ss = new Scanner(in);
    				StringBuffer sb=new StringBuffer();
    				// Lines are joined without newlines, which JSON parsing does not need.
    				while(ss.hasNext()){
    					sb.append(ss.nextLine());
    				}
    				in.close();
    				ss.close();
    				config = sb.toString();
    			}
    		}
    		JSONObject jo = new JSONObject(config);
    		configjo = jo;
    		indexstyle=JSONUtil.getInt(jo, "index_bbs");
    		cms_list = JSONUtil.getInt(jo, "cms_list");
    		bbs_index = JSONUtil.getInt(jo, "bbs_index");
    		bbs_follow = JSONUtil.getInt(jo, "bbs_follow");
    		bbs_list = JSONUtil.getInt(jo, "bbs_list");
    		wshare_list = JSONUtil.getInt(jo, "wshare_list");
    		user_home=JSONUtil.getInt(jo, "user_home");
    		activity_list =JSONUtil.getInt(jo, "activity_list");
    		register_phone=JSONUtil.getInt(jo, "register_phone");

    		// These three keys fall back to 1 when absent; the others are read without a default.
    		statusbar = JSONUtil.getInt(jo, "statusbar", 1);
    		
    		qq_login = JSONUtil.getInt(jo, "qq_login", 1);
    		wx_login = JSONUtil.getInt(jo, "wx_login", 1);
    		
    		isdebug = JSONUtil.getInt(jo, "isdebug");
    		
    		// Each of the five positions takes its one-based id minus one. "3,1,2,4,5" maps
    		// position 0 to 2. A list that does not have exactly five entries, or has a
    		// non-numeric entry, leaves hasok false.
    		String[] mm=JSONUtil.getString(configjo, "index_tab", "1,2,3,4,5").split(",");
    		boolean hasok=false;
    		int i;
    		if(mm.length==5){
    			try {
    				for (i=0;i<mm.length;i++) {
						tabs.put(i, Integer.parseInt(mm[i])-1);
					}
    				hasok=true;
				} catch (Exception e) {}
    		}
    		// The fallback rewrites all five keys, which overwrites any partial entries from a
    		// failed parse, and then shows an error toast.
    		if(!hasok){
    			String def="1,2,3,4,5";
    			mm=def.split(",");
    			for (i=0;i<mm.length;i++) {
					tabs.put(i, Integer.parseInt(mm[i])-1);
				}
    			Ioc.get(IDialog.class).showToastLong(Ioc.getApplicationContext(), "配置tab错误");
    			return;
    		}
    		
		} catch (Exception e) {
		}
	}
	
	
	private static SensorEventListener sensorEventListener;
	public static void registerShark(){
		 SensorManager mSensorManager= (SensorManager) Ioc.getApplicationContext().getSystemService(android.content.Context.SENSOR_SERVICE);
		 sensorEventListener = new SensorEventListener() {    
			  
		     public void onSensorChanged(SensorEvent event) {
		         int sensorType = event.sensor.getType();    
		         //values[0]:X轴，values[1]：Y轴，values[2]：Z轴    
		         float[] values = event.values;    
		         if (sensorType == Sensor.TYPE_ACCELEROMETER) {
		             // Fires when any axis goes past 18 m/s² in either direction; gravity alone
		             // gives about 9.8, so only a sharp shake triggers it.
		             if(Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18 || Math.abs(values[2]) > 18){
		            	 try {
		            		 // A screenshot is taken only while BugCommitActivity.bitmap is null,
		            		 // so one waits at a time. The last entry of ActivityStack is used as
		            		 // the top activity.
		            		 if(BugCommitActivity.bitmap==null){
		            			 Activity topac = (Activity) ActivityStack.getInstanse().activityList.get(ActivityStack.getInstanse().activityList.size() - 1);
		            			 View v = topac.getWindow().getDecorView();  
				            	    v.setDrawingCacheEnabled(true);  
				            	    v.buildDrawingCache();  
				            	    Bitmap bit=v.getDrawingCache();
				            	    // A copy of the view's drawing cache is what gets passed to
				            	    // BugCommitActivity through its static bitmap field.
				            	    Bitmap bitmap = Bitmap.createBitmap(bit);
				            	    bit.recycle();
				            	    v.setDrawingCacheEnabled(false); 
				            	    BugCommitActivity.bitmap=bitmap;
				            	    Intent it=new Intent(topac,BugCommitActivity.class);
				            	    // NEW_TASK is added because the intent is started from the
				            	    // sensor callback rather than from normal activity flow.
				            	    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				            	    topac.startActivity(it);
		            		 }
		            	} catch (Exception e) {
							e.printStackTrace();
						}
		            	  }
		             
		         }    
		     }    
		  
		     public void onAccuracyChanged(Sensor sensor, int accuracy) {    
		     }    
		 };  
		 Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);    
		 mSensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);   
	}
	public static void unregisterShark(){
		// Does nothing if no listener is registered. Clearing the field means a second call shows
		// no toast.
		if(sensorEventListener!=null){
			 SensorManager mSensorManager= (SensorManager) Ioc.getApplicationContext().getSystemService(android.content.Context.SENSOR_SERVICE);
			mSensorManager.unregisterListener(sensorEventListener);  
			sensorEventListener=null;
			Ioc.get(IDialog.class).showToastShort(Ioc.getApplicationContext(), "已取消摇一摇bug截图功能");
		}
	}
}
