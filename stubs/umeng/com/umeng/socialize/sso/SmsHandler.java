package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng share SDK's SmsHandler, which no registry serves: sharing by SMS.
 */
public class SmsHandler extends UMSsoHandler {
}
