package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK's PayReq, which no registry serves: a WeChat pay request, with
 * the fields of the order that the app's server prepared.
 */
public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
