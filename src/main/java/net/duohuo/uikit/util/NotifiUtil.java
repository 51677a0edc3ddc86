/*
 * Builds a legacy Notification that opens a given activity, with optional extras, when tapped. The
 * launcher icon is looked up by reflection on the app's R$drawable class. Lights, sound,
 * vibration, auto-cancel, the current time and the ticker are then set, and a PendingIntent is
 * attached through setLatestEventInfo.
 */
package net.duohuo.uikit.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.duohuo.dhroid.ioc.Ioc;

public class NotifiUtil {
 
	public static Notification buildNotify(Context context,String title,String contentText,Class activity,Bundle params){
		Notification notification = new Notification();
		try {
			// If the class or field lookup throws, the exception is swallowed and the icon stays
			// 0.
			Class<?> clazz=Class.forName(Ioc.getApplication().getPackageName()+".R$drawable");
			int ic_launcher=clazz.getField("ic_launcher").getInt(null);
			notification.icon=ic_launcher;
		} catch (Exception e) {
			
		}
		
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND ;
		notification.defaults |= Notification.DEFAULT_VIBRATE ;
		
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
         
        notification.when = System.currentTimeMillis();
         
        notification.tickerText =  contentText;
    
         
        Intent notificationIntent = new Intent(context,activity);
        if(params!=null){
        	notificationIntent.putExtras(params);
        }
        // setFlags sets the first flag and addFlags adds the rest, so all of these flags
        // remain.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)  ;   
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);               
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed and FLAG_CANCEL_CURRENT is used, so a later call for the same
        // activity cancels the PendingIntent held by an earlier notification; differing extras do
        // not make the intents distinct.
        PendingIntent contentIntent = PendingIntent.getActivity(context,  
        		10086, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        
        notification.setLatestEventInfo(context, title, contentText, contentIntent);
        return notification;
	}

}
