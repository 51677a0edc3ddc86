package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng share SDK's base of the platform handlers, which no registry serves. No
 * platform can be reached from here, so adding one to the share service changes nothing.
 */
public class UMSsoHandler {

	public void addToSocialSDK() {
	}
}
