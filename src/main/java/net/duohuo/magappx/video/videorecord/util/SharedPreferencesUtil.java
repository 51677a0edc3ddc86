package net.duohuo.magappx.video.videorecord.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small states kept on the device: whether the ticket or red packet of a chat message was received,
 * in the "red_packet_ticket" preferences, which clearing the cache empties; and the names of the
 * chat groups by their id, in the "group_name" preferences.
 */
public class SharedPreferencesUtil {

	SharedPreferences redPacketTicket;
	SharedPreferences groupNames;

	public SharedPreferencesUtil(Context context) {
		redPacketTicket = context.getSharedPreferences("red_packet_ticket", Context.MODE_PRIVATE);
		groupNames = context.getSharedPreferences("group_name", Context.MODE_PRIVATE);
	}

	public void setReceiveState(String msgId, boolean received) {
		redPacketTicket.edit().putBoolean(msgId, received).apply();
	}

	public void setGroupName(String groupId, String groupName) {
		groupNames.edit().putString(groupId, groupName).apply();
	}
}
