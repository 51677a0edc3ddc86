package net.duohuo.magapp.chat.util;

import net.duohuo.core.util.LogUtil;

/**
 * The chat's log, under the tag "MsgLog".
 */
public class MsgLog {

	public static void log(String msg) {
		LogUtil.i("MsgLog", msg);
	}
}
