/*
 * Logs an existing account in and links a QQ or WeChat identity to it, using the openid and access
 * token passed in the intent. Submitting name and password calls the account login; on success the
 * identity is bound and ActivityManager pops back to LoginActivity. If the server reports that the
 * account has no phone, the form switches to phone entry. Requesting a code there opens the code
 * validation screen. The returned code validates the phone, then the user is logged in with name,
 * password and phone, and the same binding follows.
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class LoginAndBindActivity extends MagBaseActivity {
	/**
	 * Filled by the generated proxy from the intent; loginSuccess passes both to the bind call.
	 */
	@Extra
	String openid;
	@Extra
	String accessToken;
	/**
	 * Chooses the bind call in loginSuccess. Only the exact value qq selects QQ, so the default
	 * qqWx and any other value bind WeChat.
	 */
	@Extra(def = "qqWx")
	String qqWx;

	@BindView(R.id.name)
	EditText nameV;
	@BindView(R.id.phone)
	EditText phoneV;
	@BindView(R.id.password)
	EditText passwordV;
	@BindView(R.id.name_clear)
	@ClickAlpha
	View nameClearV;
	@BindView(R.id.phone_clear)
	@ClickAlpha
	ImageView phoneClearV;
	@BindView(R.id.password_show_or_hide)
	@ClickAlpha
	ImageView passwordShowOrHide;
	@BindView(R.id.layout)
	View layoutV;
	@BindView(R.id.region)
	TextView regionV;
	@BindView(R.id.country)
	TextView countryV;
	@BindView(R.id.login_bind)
	@ClickAlpha
	TextView loginBindV;
	@BindView(R.id.login)
	@ClickAlpha
	View loginV;
	@BindView(R.id.pswdline)
	View pswdlineV;
	@BindView(R.id.nameline)
	View namelineV;
	@BindView(R.id.phoneline)
	View phonelineV;
	@BindView(R.id.phonelayout)
	View phonelayoutV;
	@BindView(R.id.phonetips)
	View phonetipsV;


	private static final int get_code = 8;
	private static final int country_choice = 9;

	/**
	 * Set while a code request is in flight, so codeGet ignores repeated taps. It is cleared in
	 * both onResult and onError.
	 */
	boolean isCodeGetting = false;
	/**
	 * Parsed from the site config's countryCode JSON. It may be null, which the checks here and in
	 * ongetCode allow for.
	 */
	JSONArray country;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_wx_bind_account);

		findViewById(R.id.navi_back_text).setVisibility(View.INVISIBLE);

		country = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
		// && binds before ||, so this reads as more than one country, or global coding on.
		// Example: one country with the flag at 0 hides the picker and shows the phone tip; two
		// countries, or the flag at 1, shows the picker.
		if (country != null && country.size() > 1 || Ioc.get(SiteConfig.class).global_coding_open_status == 1) {//海外绑定，国内绑定
			layoutV.setVisibility(View.VISIBLE);
			phonetipsV.setVisibility(View.GONE);
			// The flag alone can open this branch with a null or empty list, so the first entry
			// pre-fills the picker only when it exists.
			if (country != null && country.size() > 0) {
				countryV.setText(country.getJSONObject(0).getString("country").toString());
				regionV.setText(country.getJSONObject(0).getString("code").toString());
			}
		} else {
			layoutV.setVisibility(View.GONE);
			phonetipsV.setVisibility(View.VISIBLE);
		}

		nameV.setSelection(nameV.length());

	}

	@OnClick(R.id.layout)
	public void choiceCountry() {
		Intent it = new Intent();
		it.setClass(this, CountryChoiceActivity.class);
		startActivityForResult(it, country_choice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled picker or code screen, change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == country_choice) {
				String country = data.getStringExtra("country");
				String region = data.getStringExtra("region");
				countryV.setText(country);
				regionV.setText(region);
			} else if (requestCode == get_code) {
				// The code screen returns the entered code under the key code; an empty one is not
				// passed to onLoginBind.
				if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
					onLoginBind(data.getStringExtra("code"));
				}
			}
		}
	}


	@OnClick(R.id.login)
	public void onLogin(View view) {
		Net net = new UserApi(getActivity()).accountLogin("https://m.site.example/mag/user/v1/user/login", nameV.getText().toString(), passwordV.getText().toString());
		if (net == null) {
			return;
		}
		net.post(new Task<Result>() {
			@Override
			public Object buildResult(Result result) {
				// Runs before onResult. A 1004 reply gets its JSON code replaced with
				// need_bind_phone, which onResult tests in order to switch the form to phone
				// binding.
				if ("1004".equals(result.code())) {
					result.json().put("code", "need_bind_phone");
				}
				return result;
			}

			@Override
			public void onResult(Result result) {
				String code = result.code();
				if ("1006".equals(code)) {
					showToast("用户不存在");
				} else if ("need_bind_phone".equals(code)) {
					showToast("当前用户不存在手机号请先绑定手机号");
					// The account/password block and the login button give way to the phone row
					// and the bind button, whose tap starts ongetCode.
					findViewById(R.id.accout_pswd).setVisibility(View.GONE);
					findViewById(R.id.phonelayout).setVisibility(View.VISIBLE);
					phonelineV.setVisibility(View.VISIBLE);
					findViewById(R.id.login).setVisibility(View.GONE);
					findViewById(R.id.login_bind).setVisibility(View.VISIBLE);
				} else if (result.success()) {
					loginSuccess(result);
				} else {
					showToast(result.msg());
				}
			}
		});
	}

	private void loginSuccess(Result result) {
		// Runs after the bind call completes: it fires loginSuccess on the event bus and pops back
		// to LoginActivity.
		Task task = new Task() {
			@Override
			public void onResult(Object o) {
				Ioc.get(EventBus.class).fireEvent("loginSuccess");
				Ioc.get(ActivityManager.class).popUntil(LoginActivity.class);
			}
		};
		UserApi userApi = new UserApi(getActivity());
		// UserApi handles the login result first, and only then is the third-party identity bound.
		userApi.loginSuccess(result);
		if (qqWx.equals("qq")) {
			userApi.bindQQ(openid, accessToken, task);
		} else {
			userApi.bindWx(openid, accessToken, task);
		}

	}


	/**
	 * Checks the phone, then the code, and validates the pair on the server. On success it logs in
	 * with name, password, phone and code. The validation result is what loginSuccess finally
	 * receives.
	 */
	public void onLoginBind(String code) {
		final String phone = phoneV.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		final String name = nameV.getText().toString();
		final String password = passwordV.getText().toString();
		Net net = Net.url("https://m.site.example/mag/user/v1/user/registerPhoneCodeValidate");
		net.param("phone", phone);
		net.param("code", code);
		net.post(new Task<Result>() {
			@Override
			public void onResult(final Result result) {
				if ("1005".equals(result.code())) {
					showToast("手机号已绑定其他账号");
				} else if (result.success()) {
					UserApi userApi = new UserApi(getActivity());
					userApi.loginAndBindPhone(name, password, phone, code, "", new UserApi.LoginCallBack() {
						@Override
						public void onLogin() {
							loginSuccess(result);
						}
					});
				} else {
					showToast("登录失败");
				}
			}
		});
	}


	/**
	 * The area code comes from the user's choice when several countries exist or global coding is
	 * open, or from the config when only one does. With no or an empty country config, an empty
	 * string is sent.
	 */
	@OnClick(R.id.login_bind)
	public void ongetCode(View view) {
		String country = "";
		if (this.country != null && this.country.size() > 0) {
			if (this.country.size() > 1 || Ioc.get(SiteConfig.class).global_coding_open_status == 1) {
				country = regionV.getText().toString();
				if (TextUtils.isEmpty(country)) {
					showToast("请输入区号");
					return;
				}
			} else {
				country = this.country.getJSONObject(0).getString("code").toString();
				if (TextUtils.isEmpty(country)) {
					showToast("请检查后台配置");
					return;
				}
			}

		}
		final String phone = phoneV.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
			return;
		}
		codeGet("https://m.site.example/mag/user/v1/User/changePswdPhoneCode", country, phone);
	}


	/**
	 * Posts country_code and phone to url. On success it opens the code screen with phone, country
	 * and url, and expects a code back under request get_code.
	 */
	private void codeGet(final String url, final String country, final String phone) {
		if (isCodeGetting) {
			return;
		}
		isCodeGetting = true;
		Net net = Net.url(url);
		net.param("country_code", country);
		net.param("phone", phone);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					Intent it = new Intent(getActivity(), ValidatePhoneCodeActivity.class);
					it.putExtra("phone", phone);
					it.putExtra("code", country);
					it.putExtra("url", url);
					startActivityForResult(it, get_code);
				}
				// Reset whether or not the request succeeded, so the button works again after a
				// failed reply.
				isCodeGetting = false;
			}

			@Override
			public void onError() {
				super.onError();
				isCodeGetting = false;
			}
		});
	}

	@OnFocusChange(R.id.name)
	public void onNameFocusChange(View view, boolean hasFocus) {
		// The underline is grey_dark while the field has focus and hint_color otherwise; the
		// password and phone fields below follow the same rule.
		namelineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));

	}

	@OnTextChanged(R.id.name)
	public void onTextChanged() {
		// Shows the clear button only while the name field has text. Clearing the field in onClear
		// fires this again and hides the button.
		nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.name_clear)
	public void onClear(View view) {
		nameV.setText("");
	}


	@OnFocusChange(R.id.password)
	public void onPswdFocusChange(View view, boolean hasFocus) {
		pswdlineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));

	}


	/**
	 * True while the password is masked, which is the field's starting state.
	 */
	boolean isPswd = true;

	@OnClick(R.id.password_show_or_hide)
	public void setPasswordShowOrHide(View v) {
		if (isPswd) {//隐藏密码
			passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
			passwordShowOrHide.setImageResource(R.drawable.form_btn_hide_f);
		} else {//显示密码
			passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
			passwordShowOrHide.setImageResource(R.drawable.form_btn_hide_b);
		}
		isPswd = !isPswd;
		// Puts the cursor back after the last character once the transformation has been swapped.
		passwordV.setSelection(passwordV.length());
	}


	@OnFocusChange(R.id.phone)
	public void onPhoneFocusChange(View view, boolean hasFocus) {
		phonelineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));

	}

	@OnTextChanged(R.id.phone)
	public void onPhoneTextChanged() {
		phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	@OnClick(R.id.phone_clear)
	public void onphoneClear(View view) {
		phoneV.setText("");
	}


}
