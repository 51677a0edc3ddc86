package net.duohuo.magappx.video.videorecord.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept on this device: the names of the chat groups by their id, and which red
 * packet messages were received.
 */
public class SharedPreferencesUtil {

	SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences("SharedPreferencesUtil", Context.MODE_PRIVATE);
	}

	public void setGroupName(String groupId, String groupName) {
		sp.edit().putString("groupName_" + groupId, groupName).commit();
	}

	public void setReceiveState(String msgId, boolean received) {
		sp.edit().putBoolean("receive_" + msgId, received).commit();
	}
}
