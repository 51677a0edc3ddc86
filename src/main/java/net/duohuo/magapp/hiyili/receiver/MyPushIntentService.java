/*
 * Handles a custom push message. Unless the shared "push" preferences turn notifications off, it
 * parses the JSON body and, when the extra's action is 1, shows a system notification that opens
 * IndexTabActivity. It then broadcasts the extra object to the app. Sound and vibration follow the
 * same preferences, and any parse or notification failure is logged and ends handling.
 */
package net.duohuo.magapp.hiyili.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;

import java.lang.reflect.Field;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.perference.SettingPerference;

import org.json.JSONObject;

/**
 * 处理友盟推送的自定义消息
 */
public class MyPushIntentService extends UmengBaseIntentService {

	private static final String TAG = MyPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);

		// MODE_MULTI_PROCESS lets this service read settings written from another process; the
		// "notify", "sound" and "vibrate" keys all default to true when unset.
		SharedPreferences preferences = getSharedPreferences("push", Context.MODE_MULTI_PROCESS);
		SettingPerference perference = Ioc.get(SettingPerference.class);

		boolean notifad = preferences.getBoolean("notify", true); // 整体
		if (!notifad) {
			return;
		}
		
		try {
			String message = intent.getStringExtra("body");
			// The message must hold both "extra" and "body" objects. getJSONObject throws if
			// either is missing, which skips both the notification and the broadcast and goes
			// straight to the log at the end.
			JSONObject msgjo = new JSONObject(message);
			JSONObject jo = msgjo.getJSONObject("extra");
			JSONObject body = msgjo.getJSONObject("body");
			int action = JSONUtil.getInt(jo, "action");
			if (action == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("jumpurl", JSONUtil.getString(jo, "jump_url"));
				String title = JSONUtil.getString(body, "title");
				String msg = JSONUtil.getString(body, "text");
				Class<?> cla = IndexTabActivity.class;
				Bundle extras = bundle;
				Notification notification = new Notification();
				try {
					// Looks up the launcher icon by reflection on the application's R class; if
					// that fails, the notification keeps icon 0.
					Class drawableR = Class.forName(Ioc.getApplication().getPackageName() + ".R$drawable");
					Field icon = drawableR.getField("ic_launcher");
					int iconId = icon.getInt(null);
					notification.icon = iconId;
				} catch (Exception e) {
				}
				// 执行默认通知
				notification.defaults = Notification.DEFAULT_LIGHTS;
				if (preferences.getBoolean("sound", true)) {
					// 声音
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				if (preferences.getBoolean("vibrate", true)) {
					// 震动
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				// 通知点击自动消失
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.when = System.currentTimeMillis();
				notification.tickerText = msg;
				Intent intent1 = new Intent(context, cla);
				if (extras != null) {
					intent1.putExtras(extras);
				}
				// The same number serves as the PendingIntent request code and the notification
				// id, so each new push replaces the previous notification. FLAG_CANCEL_CURRENT
				// makes the new jumpurl extra take effect.
				int intentId = 10086;
				// NEW_TASK is required to start an activity from a service context. SINGLE_TOP
				// with CLEAR_TOP brings an existing IndexTabActivity forward instead of stacking
				// another one.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				PendingIntent pendingIntent = PendingIntent.getActivity(context, intentId, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(context, title, msg, pendingIntent);
				NotificationManager notifymanager = Ioc.get(NotificationManager.class);
				notifymanager.notify(10086, notification);
			}
			

			// Sent for every parsed message, whatever its action. The action string is the package
			// name followed directly by "notifymsg", with no separator.
			Intent intent1 = new Intent();
			intent1.putExtra("notify", "1");
			intent1.putExtra("msgjo", jo.toString());
			intent1.setAction(getPackageName() + "notifymsg");
			sendBroadcast(intent1);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
