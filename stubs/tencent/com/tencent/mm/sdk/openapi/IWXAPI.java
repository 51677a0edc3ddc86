package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's IWXAPI, which no registry serves: the app's line to WeChat.
 * Each call returns whether WeChat took it.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}
