package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Agoo's MeizuPushReceiver, which no registry serves: the receiver of Meizu's push
 * service. There is no push service behind it, so what it receives is dropped.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
