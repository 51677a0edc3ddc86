/*
 * pay copies a server order into a WeChat PayReq, keeps the caller's callback in a static field
 * and sends the request; WeChat then starts this activity, whose onCreate reads the result code
 * from the intent, hands it once to that callback and closes. Only one payment can be pending,
 * since a second pay replaces the stored callback.
 */
package net.duohuo.magapp.hiyili.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调窗口：微信把支付结果交到这里，再告诉发起支付的页面。
 * 结果码errCode：0成功，其余为未支付
 */
public class WXPayEntryActivity extends Activity {

	public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	public static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";

	/**
	 * 发起支付时设置，收到结果后清除
	 */
	public static WxPayCallBack callback;

	/**
	 * 把服务器下的微信订单交给微信支付，结果交给back
	 */
	public static void pay(Context context, JSONObject order, WxPayCallBack back) {
		PayReq req = new PayReq();
		// The order must use exactly these keys; a missing key leaves that field null.
		req.appId = order.getString("appId");
		req.partnerId = order.getString("partnerId");
		req.prepayId = order.getString("prepayId");
		req.packageValue = order.getString("packageValue");
		req.nonceStr = order.getString("nonceStr");
		req.timeStamp = order.getString("timeStamp");
		req.sign = order.getString("sign");
		callback = back;
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(req.appId);
		api.sendReq(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing code reads as -1, which is reported as a failure.
		int code = getIntent().getIntExtra(EXTRA_ERRCODE, -1);
		String error = getIntent().getStringExtra(EXTRA_ERRSTR);
		// The callback is taken and cleared before it runs, so a second launch of this screen
		// reports nothing.
		WxPayCallBack back = callback;
		callback = null;
		if (back != null) {
			if (code == 0) {
				back.onSuccess();
			} else {
				back.onFail(code, error);
			}
		}
		// Closes at once; this screen has no content of its own.
		finish();
	}

	public interface WxPayCallBack {
		void onSuccess();

		void onFail(int code, String error);
	}
}
