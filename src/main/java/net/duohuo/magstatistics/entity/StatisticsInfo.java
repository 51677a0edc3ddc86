/*
 * Holds a user's ID, nickname and avatar URL as public fields on a Perference subclass.
 */
package net.duohuo.magstatistics.entity;

import net.duohuo.dhroid.util.Perference;

public class StatisticsInfo extends Perference{
	
	/**
	 * 用户ID
	 */
	public String userid;
	/**
	 * 用户昵称
	 */
	public String nickname;
	/**
	 * 用户头像
	 */
	public String faceurl;
	
	
}
