/*
 * Runs the login screen. Focus and text handlers restyle the name and password fields and the
 * login label. onLogin sends name and password through UserApi while loadingIcon marks a request
 * as running. The QQ and WeChat handlers authorize through UMShareAPI and pass the openid and
 * access token to LoginAndBindActivity. A login here fires loginSuccess on the EventBus, and this
 * screen closes on that event whichever screen fires it, listening from onCreate until onDestroy.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "login" scheme: signs in with account and password, or hands on to the phone
 * login, the password screen, and QQ or WeChat authorization.
 */
@SchemeName("login")
public class LoginActivity extends MagBaseActivity {

	/**
	 * Passed on unchanged to PhoneLoginActivity.
	 */
	@Extra
	String accountType;

	EditText nameV;
	ImageView nameClearV;
	EditText passwordV;
	ImageView passwordShowOrHide;
	View loginV;
	ImageView loginIcon;
	TextView loginText;
	View qqLoginV;
	View wxLoginV;
	TextView phoneLoginV;
	TextView forgetV;
	View nameLineV;
	View pswdlineV;
	View accoutLayout;
	View weixinlayout;
	View weixinLoginV;
	ImageView imagebg;
	PLVideoTextureView videoView;

	LoadingIcon loadingIcon;

	/**
	 * True while the password is masked; the first tap reveals it.
	 */
	boolean isPswd = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loadingIcon = new LoadingIcon(loginIcon);
		// Sets the clear button and the login label for the fields' starting text, before any
		// edit.
		onTextChanged();
		// a login made on another screen (the login and bind screen) closes this one too
		Ioc.get(EventBus.class).registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				finish();
				return super.doInUI(event);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The same event name and key as the registration, so only this screen's listener is
		// removed.
		Ioc.get(EventBus.class).unregisterListener("loginSuccess", getClass().getSimpleName());
	}

	void onNameFocusChange(View v, boolean hasFocus) {
		nameLineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
	}

	void onTextChanged() {
		// The clear button shows only while the name has text; the login label turns dark only
		// when both name and password are non-empty.
		nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
		loginText.setTextColor(ContextCompat.getColor(getActivity(), TextUtils.isEmpty(nameV.getText().toString()) || TextUtils.isEmpty(passwordV.getText().toString()) ?
				R.color.grey_light : R.color.grey_dark));
	}

	void onClear(View v) {
		nameV.setText("");
	}

	void onpswdFocusChange(View v, boolean hasFocus) {
		pswdlineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
	}

	void setPasswordShowOrHide(View v) {
		// isPswd true means the text is masked now, so this tap reveals it; the flag flips only
		// after the icon is set.
		passwordV.setTransformationMethod(isPswd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		passwordShowOrHide.setImageResource(isPswd ? R.drawable.form_btn_hide_f : R.drawable.form_btn_hide_b);
		isPswd = !isPswd;
		// Puts the cursor back at the end of the text after the change of display.
		passwordV.setSelection(passwordV.length());
	}

	void onLogin(View v) {
		// A login already running drops further taps.
		if (loadingIcon.isLoading()) {
			return;
		}
		String pswd = passwordV.getText().toString();
		UserApi userApi = new UserApi(getActivity());
		Net net = userApi.accountLogin("https://m.site.example/mag/user/v1/user/login", nameV.getText().toString(), pswd);
		// A null Net means no request was built; the method ends without starting the loading
		// icon.
		if (net == null) {
			return;
		}
		// Started only once a request exists, so the isLoading check above blocks taps just while
		// one runs.
		loadingIcon.loading();
		userApi.login(net, pswd, new UserApi.LoginCallBack() {
			@Override
			public void onLogin() {
				// Both outcomes stop the icon, which lets the next tap through.
				loadingIcon.stopLoading();
				// This event also reaches this screen's own listener, which finishes it as well.
				Ioc.get(EventBus.class).fireEvent("loginSuccess");
				finish();
			}

			@Override
			public void onLoginFail() {
				loadingIcon.stopLoading();
			}
		});
	}

	void onQQLogin(View v) {
		oauth(SHARE_MEDIA.QQ, "qq", "QQ授权失败,请重新授权");
	}

	void onWxLogin(View v) {
		oauth(SHARE_MEDIA.WEIXIN, "wx", "微信授权失败,请重新授权");
	}

	/**
	 * Authorizes with the platform; the account it gives is then bound to an account of the site.
	 */
	void oauth(SHARE_MEDIA platform, final String qqWx, final String fail) {
		UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), platform, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				// A missing uid counts as a failed authorization even when the platform reports it
				// complete.
				if (data == null || TextUtils.isEmpty(data.get("uid"))) {
					showToast(fail);
					return;
				}
				Intent it = new Intent(getActivity(), LoginAndBindActivity.class);
				it.putExtra("openid", data.get("openid"));
				it.putExtra("accessToken", data.get("access_token"));
				// "qq" or "wx" tells LoginAndBindActivity which platform the openid and token come
				// from.
				it.putExtra("qqWx", qqWx);
				startActivity(it);
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				showToast(fail);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
			}
		});
	}

	void toPhoneLogin() {
		Intent it = new Intent(getActivity(), PhoneLoginActivity.class);
		it.putExtra("accountType", accountType);
		startActivity(it);
	}

	void toForget(View v) {
		// Opens the change_pwd scheme with fromWhere set to forget.
		UrlSchemeProxy.change_pwd(getActivity()).fromWhere("forget").go();
	}

	void naviBack() {
		finish();
	}

	void toPrivacy() {
		UrlScheme.toUrl(getActivity(), API.User.privacy);
	}

	void toAgree() {
		UrlScheme.toUrl(getActivity(), "https://m.app.example/mag/user/v1/user/userAgreement");
	}

	void otherLogin() {
		// Swaps the WeChat login panel for the account and password form.
		weixinlayout.setVisibility(View.GONE);
		accoutLayout.setVisibility(View.VISIBLE);
	}
}
