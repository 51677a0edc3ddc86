package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's SHARE_MEDIA, which no registry serves: the share and login
 * platforms that the app names.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, RENREN, SMS
}
