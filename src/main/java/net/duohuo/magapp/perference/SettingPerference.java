/*
 * Holds three switches for notification, sound and vibration, all on by default.
 */
package net.duohuo.magapp.perference;

import net.duohuo.dhroid.util.Perference;

public class SettingPerference  extends Perference{
	public  boolean notify = true;//通知
	public  boolean sound = true;  //声音
	public boolean vibrate = true; //震动
}
