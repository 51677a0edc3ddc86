/*
 * Builds the parameters added to every request: client type, device id when known, network kind,
 * build, and the token from UserPerference when logged in. A new map is built on each call, so the
 * network kind and login state are read fresh each time.
 */
package net.duohuo.magapp.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.GlobalParams;
import net.duohuo.dhroid.util.NetworkUtils;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;

/**
 * 每个请求都带的参数：客户端、设备、网络、版本，登录后还有token
 */
public class MyGolbalParams extends GlobalParams {

	@Override
	public Map<String, String> getGlobalParams() {
		Map<String, String> params = new HashMap<String, String>();
		boolean wifi = NetworkUtils.isWifi(Ioc.getApplicationContext());
		params.put("clienttype", "android");
		String deviceid = MagIUtil.getDeviceId();
		if (!TextUtils.isEmpty(deviceid)) {
			params.put("deviceid", deviceid);
		}
		// Every connection that is not wifi, including none, is sent as 3g.
		params.put("network", wifi ? "wifi" : "3g");
		params.put("build", API.build);
		String token = Ioc.get(UserPerference.class).token;
		if (!TextUtils.isEmpty(token)) {
			params.put("_token", token);
		}
		return params;
	}
}
