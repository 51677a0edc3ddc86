package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Signs the user in, up and out. A sign-in that the server accepts keeps the user's id, name, head
 * and phone in UserPreference; the server's session stays in the cookies.
 */
public class UserApi {

	Context context;

	public UserApi(Context context) {
		this.context = context;
	}

	public static boolean checkLogin() {
		return Ioc.get(UserPreference.class).getUserId() > 0;
	}

	/**
	 * Runs the callback at once when the user is signed in; otherwise opens the login screen and
	 * runs it once the login screen reports "loginSuccess".
	 */
	public static void afterLogin(Activity activity, final LoginCallBack callBack) {
		if (checkLogin()) {
			callBack.onLogin();
			return;
		}
		final EventBus bus = Ioc.get(EventBus.class);
		// a success left from an earlier login must not run this callback
		bus.clearEvents("loginSuccess");
		bus.registerListener("loginSuccess", UserApi.class.getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				bus.unregisterListener("loginSuccess", UserApi.class.getSimpleName());
				callBack.onLogin();
				return super.doInUI(event);
			}
		});
		UrlSchemeProxy.login(activity).go();
	}

	/**
	 * Signs up with the form's values; the password is kept in UserPreference.pswd for the steps
	 * after. accountType names the flow the screen is in; the request is the same for each.
	 */
	public void register(Map<String, Object> params, String accountType, LoginCallBack callBack) {
		Net net = Net.url(API.host + "/mag/user/v1/User/register");
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			net.param(entry.getKey(), entry.getValue());
		}
		Object password = params.get("password");
		login(net, password == null ? "" : password.toString(), callBack);
	}

	/**
	 * The request of a login form's account and password to the address, or null once a toast has
	 * asked for the one that is empty.
	 */
	public Net accountLogin(String url, String name, String password) {
		if (TextUtils.isEmpty(name)) {
			Ioc.get(IDialog.class).showToastShort(context, "请输入用户名");
			return null;
		}
		if (TextUtils.isEmpty(password)) {
			Ioc.get(IDialog.class).showToastShort(context, "请输入密码");
			return null;
		}
		Net net = Net.url(url);
		net.param("account", name);
		net.param("password", password);
		return net;
	}

	public void loginByPhone(String phone, String code, String accountType, LoginCallBack callBack) {
		Net net = Net.url(API.host + "/mag/user/v1/User/phoneLogin");
		net.param("phone", phone);
		net.param("code", code);
		login(net, null, callBack);
	}

	/**
	 * Signs in with name and password and binds the phone to that account in the same request.
	 */
	public void loginAndBindPhone(String name, String password, String phone, String code, String country, LoginCallBack callBack) {
		Net net = Net.url(API.host + "/mag/user/v1/User/loginAndBindPhone");
		net.param("name", name);
		net.param("password", password);
		net.param("phone", phone);
		net.param("code", code);
		net.param("country", country);
		login(net, password, callBack);
	}

	void login(Net net, final String password, final LoginCallBack callBack) {
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					loginSuccess(result);
					if (password != null) {
						UserPreference preference = Ioc.get(UserPreference.class);
						preference.pswd = password;
						preference.commit();
					}
					callBack.onLogin();
				} else {
					if (!TextUtils.isEmpty(result.msg())) {
						Ioc.get(IDialog.class).showToastShort(context, result.msg());
					}
					callBack.onLoginFail();
				}
			}

			@Override
			public void onError() {
				callBack.onLoginFail();
			}
		});
	}

	/**
	 * Keeps the user of a sign-in reply: its data holds user_id, name, head and phone.
	 */
	public void loginSuccess(Result result) {
		JSONObject data = result.getData();
		UserPreference preference = Ioc.get(UserPreference.class);
		preference.setUserId(SafeJsonUtil.getInteger(data, "user_id"));
		preference.setName(SafeJsonUtil.getString(data, "name"));
		preference.setHead(SafeJsonUtil.getString(data, "head"));
		preference.setPhone(SafeJsonUtil.getString(data, "phone"));
		preference.commit();
	}

	public void bindQQ(String openid, String accessToken, Task task) {
		bind(API.host + "/mag/user/v1/user/bindQQ", openid, accessToken, task);
	}

	public void bindWx(String openid, String accessToken, Task task) {
		bind(API.host + "/mag/user/v1/user/bindWx", openid, accessToken, task);
	}

	void bind(String url, String openid, String accessToken, Task task) {
		Net net = Net.url(url);
		net.param("openid", openid);
		net.param("access_token", accessToken);
		net.post(task);
	}

	/**
	 * Forgets the signed-in user on this device.
	 */
	public void logout() {
		UserPreference preference = Ioc.get(UserPreference.class);
		preference.setUserId(0);
		preference.setName("");
		preference.setHead("");
		preference.setPhone("");
		preference.pswd = "";
		preference.commit();
	}

	/**
	 * Told whether the sign-in succeeded; a failure does nothing unless overridden.
	 */
	public static abstract class LoginCallBack {

		public abstract void onLogin();

		public void onLoginFail() {
		}
	}
}
