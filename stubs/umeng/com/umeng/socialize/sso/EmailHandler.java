package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng share SDK's EmailHandler, which no registry serves: sharing by e-mail.
 */
public class EmailHandler extends UMSsoHandler {
}
