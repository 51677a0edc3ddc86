package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's share configuration, which no registry serves. The stand-in
 * shows no share board, so there are no platforms to take off it.
 */
public class SocializeConfig {

	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
