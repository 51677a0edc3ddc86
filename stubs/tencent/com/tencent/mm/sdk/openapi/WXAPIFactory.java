package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory, which no registry serves. Pay is billing and is
 * not rebuilt: WeChat can't be reached from here, so nothing is paid. A pay request is answered
 * at once, as WeChat answers, by opening the app's wxapi.WXPayEntryActivity with an unpaid
 * result (error code -1).
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				String pkg = context.getPackageName();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
				intent.putExtra("_wxapi_baseresp_errcode", -1);
				intent.putExtra("_wxapi_baseresp_errstr", "未支付");
				if (!(context instanceof android.app.Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				try {
					context.startActivity(intent);
				} catch (RuntimeException e) {
					return false;
				}
				return true;
			}
		};
	}
}
