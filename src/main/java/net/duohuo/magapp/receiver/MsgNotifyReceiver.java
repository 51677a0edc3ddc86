package net.duohuo.magapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.perference.TipPerference;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgNotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String notify = intent.getStringExtra("notify");
		// Any other notify value is ignored entirely.
		if ("1".equals(notify)) {// 推送了一个通知消息
			Ioc.get(EventBus.class).fireEvent("new_msg");
			try {
				TipPerference tPerference = Ioc.get(TipPerference.class);
				// A missing msgjo reads as "null": it and a malformed one throw JSONException, which
				// is caught, so the counts stay unchanged but new_msg has already fired.
				JSONObject jo = new JSONObject(String.valueOf(intent.getStringExtra("msgjo")));
				tPerference.noticeMsgCount = JSONUtil.getInt(jo, "notifycount",
						0);
				tPerference.systemMsgCount = JSONUtil.getInt(jo, "msgcount", 0);
				tPerference.noticeFace = JSONUtil.getString(jo, "notifyfaceurl", "");
				// Commit after all three fields so they are persisted together.
				tPerference.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
