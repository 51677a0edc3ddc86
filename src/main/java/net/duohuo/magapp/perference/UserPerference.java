/*
 * Holds the signed-in user's profile, credentials and chat options. checkLogin treats the user as
 * logged in when the token stored in the shared UserPerference instance is non-empty.
 */
package net.duohuo.magapp.perference;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.util.Perference;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;

public class UserPerference  extends Perference{
	public String uid="997";
	public String faceurl;
	public String pswd = "";
	public String nickname;
	public String account;
	public String openid;
	public String token;
	public String helpveison;
	public String grouptitle;
	public String signature = "";
	public int tagvip;
	public String chartpswd = "";//聊天系统密码
	public String credits;
	public long lastlogintime = 0;//最后登录时间
	public boolean tianqi = true;//首页获取天气
	public int msgcount = 0; //新消息数
	public boolean chatvibrator = true;	// 接收新消息是否震动
	public boolean chatopen = true;		// 是否开启聊天
	
	/**
	 * If not logged in and context is given, it stores the callback in LoginActivity.loginCall and
	 * opens the login screen with a slide-up animation, calling neither callback method itself.
	 * Otherwise it calls onLoginSuccess or onLoginFail at once; fail is called only when context
	 * is null. The return value is the login state at the moment of the call.
	 */
	public static boolean checkLogin(Activity context, LoginActivity.LoginCallBack loginCallBack) {
		boolean islogin = (!TextUtils.isEmpty(Ioc.get(UserPerference.class).token));
		if (!islogin && context != null) {
			LoginActivity.loginCall = loginCallBack;
			Intent it = new Intent(context, LoginActivity.class);
			context.startActivity(it);
			context.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);
		} else {
			if (loginCallBack != null) {
				if (islogin) {
					loginCallBack.onLoginSuccess();
				} else {
					loginCallBack.onLoginFail();
				}
			}
		}
		return islogin;
	}
	
}
