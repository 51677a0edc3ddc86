/*
 * Runs the sign-in screen: an account-and-password form plus QQ and WeChat OAuth sign-in, with the
 * social buttons shown according to the app config JSON or static UI flags. Password login, and
 * social sign-in when the server does not ask for a sync, go through UserLoginApi.login and on
 * success may open RegisterCompleteActivity, then set isLogin and finish. Social sign-in first
 * posts the OAuth bundle to a sync endpoint; if the reply's synclogin is true, the bundle is
 * passed on to ChangeUserNameActivity instead. finish reports the outcome once to the static
 * loginCall and clears it.
 */
package net.duohuo.magapp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Iterator;
import java.util.Set;

import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.user.ChangeUserNameActivity;
import net.duohuo.magapp.activity.user.UserPhoneEditActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.UserLoginApi;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.ShareSdk;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.uikit.util.LocationCmp;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MagBaseActivity {

	@InjectView(id = R.id.name)
	EditText nameV;
	@InjectView(id = R.id.pswd)
	EditText pswdV;
	/**
	 * The click attribute names the method the injector wires to the view; both clear buttons
	 * share onClear.
	 */
	@InjectView(click = "onClear", id = R.id.clearname)
	View clearnameV;
	@InjectView(click = "onClear", id = R.id.clearpswd)
	View clearpswdV;
	@InjectView(click = "onLogin", id = R.id.login)
	TextView loginV;
	@InjectView(id = R.id.nameicon)
	ImageView nameIconV;
	@InjectView(id = R.id.keyicon)
	ImageView keyIconV;
	@InjectView(click = "toRegister", id = R.id.regist)
	View registV;

	@InjectView(click = "toFindBack", id = R.id.forget)
	View forgetV;
	@InjectView(click = "onQQlogin", id = R.id.qqlogin)
	View qqV;
	/**
	 * Has no click attribute; onCreate sets its listener to call onWeilogin.
	 */
	@InjectView(id = R.id.weichailogin)
	View weichatV;
	@Inject
	UserPerference perference;

	@Inject
	DhDB db;
	@Inject
	LocationCmp locationCmp;

	@InjectExtra(name = "type")
	String type;

	/**
	 * Static so a caller can set it before starting this screen; finish calls it once and nulls
	 * it, so each launch must set it again.
	 */
	public static LoginCallBack loginCall;
	/**
	 * Set to true only inside login success callbacks; finish reads it to choose between success
	 * and failure.
	 */
	boolean isLogin = false;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_activity);
		setTitle("用户登录");
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		// Loads the stored nickname and password that onResume copies into the form.
		perference.load();
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// Clears any stored WeChat authorization for the login service each time the screen is
		// created; both callbacks ignore the outcome.
		mController.deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, SocializeEntity entity) {

			}
		});

		// Requests a location fix, but both listener methods discard the result.
		locationCmp.getLocation(new BDLocationListener() {

			@Override
			public void onReceivePoi(BDLocation arg0) {

			}

			@Override
			public void onReceiveLocation(BDLocation arg0) {

			}
		});

		nameV.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the field holds text.
				clearnameV.setVisibility(TextUtils.isEmpty(nameV.getText()) ? View.GONE : View.VISIBLE);
			}
		});

		nameV.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean fouse) {
				// Focus gains the highlighted icon, dark text and a clear button when non-empty;
				// losing focus always hides the clear button and dims the field.
				if (fouse) {
					clearnameV.setVisibility(!TextUtils.isEmpty(nameV.getText()) ? View.VISIBLE : View.GONE);
					nameIconV.setImageDrawable(getResources().getDrawable(R.drawable.login_form_icon_profile_f));
					nameV.setTextColor(getResources().getColor(R.color.grey_dark));
				} else {
					clearnameV.setVisibility(View.GONE);
					nameIconV.setImageDrawable(getResources().getDrawable(R.drawable.login_form_icon_profile_n));
					nameV.setTextColor(getResources().getColor(R.color.grey_light));
				}
			}
		});

		pswdV.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				clearpswdV.setVisibility(TextUtils.isEmpty(pswdV.getText()) ? View.GONE : View.VISIBLE);
			}
		});

		pswdV.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean fouse) {
				if (fouse) {
					clearpswdV.setVisibility(!TextUtils.isEmpty(pswdV.getText()) ? View.VISIBLE : View.GONE);
					keyIconV.setImageDrawable(getResources().getDrawable(R.drawable.login_form_icon_key_f));
					pswdV.setTextColor(getResources().getColor(R.color.grey_dark));
				} else {
					clearpswdV.setVisibility(View.GONE);
					keyIconV.setImageDrawable(getResources().getDrawable(R.drawable.login_form_icon_key_n));
					pswdV.setTextColor(getResources().getColor(R.color.grey_light));
				}
			}
		});

		weichatV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onWeilogin(v);
			}
		});

		JSONObject jo = Ioc.get(AppConfig.class).getJson();
		// Only the presence of the QQ key chooses between config and UIConfig; a value of 1 shows
		// a button and any other value hides it. If reading either key throws, the exception is
		// printed and neither button's visibility changes.
		if (jo.has("regist_user_qq")) {
			int regist_user_qq;
			try {
				regist_user_qq = jo.getInt("regist_user_qq");
				int regist_user_wx = jo.getInt("regist_user_wx");
				qqV.setVisibility(regist_user_qq == 1 ? View.VISIBLE : View.GONE);
				weichatV.setVisibility(regist_user_wx == 1 ? View.VISIBLE : View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			qqV.setVisibility(UIConfig.qq_login == 1 ? View.VISIBLE : View.GONE);
			weichatV.setVisibility(UIConfig.wx_login == 1 ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Depends on layout: the clear button's parent must hold the matching EditText as its second
	 * child (index 1).
	 */
	public void onClear(View v) {
		((EditText) ((ViewGroup) v.getParent()).getChildAt(1)).setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stored values refill the fields on every resume, overwriting what was typed before the
		// screen was left, but only when the stored value is non-empty.
		if (!TextUtils.isEmpty(perference.nickname)) {
			nameV.setText(perference.nickname);
		}
		if (!TextUtils.isEmpty(perference.pswd)) {
			pswdV.setText(perference.pswd);
		}

		// setText above has already fired the text watchers, so these two lines override whatever
		// visibility they chose, regardless of content.
		clearnameV.setVisibility(View.VISIBLE);
		clearpswdV.setVisibility(View.GONE);
	}

	/**
	 * Holds the latest login request so its success callback can read jumpcomplete; each login
	 * path replaces it.
	 */
	UserLoginApi loginapi;
	/**
	 * Checks the name, then the password, showing a toast for the first empty one; the third login
	 * argument is empty here, while the social paths pass a server token there and an empty
	 * password.
	 */
	public void onLogin(View view) {
		final String name = nameV.getText().toString();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入用户名");
		} else {
			String pswd = pswdV.getText().toString();
			if (TextUtils.isEmpty(pswd)) {
				showToast("请输入密码");
			} else {
				loginapi = new UserLoginApi(getActivity());
				loginapi.login(name, pswd, "", new UserLoginApi.LoginScuuessCallBack() {

					@Override
					public void onSuccess() {
						// When jumpcomplete is set, the completion screen is started before this
						// one finishes.
						if(loginapi.jumpcomplete){
							Intent it = new Intent(getActivity(),RegisterCompleteActivity.class);
							getActivity().startActivity(it);
						}
						isLogin = true;
						finish();
					}
				});

			}
		}

	}

	public void toRegister() {
		// A register_phone value of 1 opens phone registration with isRegist set to yes; any other
		// value opens the plain registration screen.
		if (UIConfig.register_phone == 1) {
			Intent intent = new Intent(this, RegisterPhoneActivity.class);
			intent.putExtra("isRegist", "yes");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
		}
	}

	public void toFindBack(View view) {

		Intent intent = new Intent(getActivity(), UserPhoneEditActivity.class);
		intent.putExtra("type", "1"); // 找回密码
		startActivity(intent);
	}

	public void onQQlogin(View view) {
		// The dialog stays up until the OAuth listener reports an error, a cancel or completion,
		// and each of these hides it.
		showProgressDialog("授权中...");
		ShareSdk.addQQQZonePlatform(getActivity());
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		mController.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA arg0) {

			}

			@Override
			public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
				Toast.makeText(getActivity(), "授权错误", Toast.LENGTH_SHORT).show();
				hidenProgressDialog();
			}

			@Override
			public void onComplete(final Bundle value, SHARE_MEDIA arg1) {
				hidenProgressDialog();
				// A null bundle or an empty uid counts as failed authorization, and nothing is
				// posted.
				if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
					DhNet net = new DhNet("http://app.magsite.example/pro_user_qqsynclogin");
					// Every OAuth bundle entry is forwarded as a POST parameter under its own key.
					Set<String> keys = value.keySet();
					Iterator<String> iterator = keys.iterator();
					while (iterator.hasNext()) {
						String key = iterator.next();
						net.addParam(key, value.get(key));
					}

					showProgressDialog("获取信息中...");
					net.doPost(new NetTask(getActivity()) {

						@Override
						public void doInUI(Response response, Integer transfer) {
							hidenProgressDialog();
							if (response.isSuccess()) {
								JSONObject jo = response.jSON();
								// When synclogin is true, ChangeUserNameActivity receives the
								// OAuth extras, change_type 1 for QQ and the server's name and
								// pswd; when false, login runs directly with the returned name and
								// token and no password.
								boolean synclogin = JSONUtil.getBoolean(jo, "synclogin");
								// 同步登录
								if (synclogin) {
									Intent it = new Intent(getActivity(), ChangeUserNameActivity.class);
									Set<String> keys = value.keySet();
									Iterator<String> iterator = keys.iterator();
									while (iterator.hasNext()) {
										String key = iterator.next();
										it.putExtra(key, value.getString(key));
									}
									it.putExtra("change_type", 1);
									it.putExtra("name", JSONUtil.getString(jo, "name"));
									it.putExtra("pswd", JSONUtil.getString(jo, "pswd"));
									startActivity(it);
									finish();
								} else {
									loginapi = new UserLoginApi(getActivity());
									loginapi.login(JSONUtil.getString(jo, "name"), "", JSONUtil.getString(jo, "token"), new UserLoginApi.LoginScuuessCallBack() {

										@Override
										public void onSuccess() {
											if(loginapi.jumpcomplete){
												Intent it = new Intent(getActivity(),RegisterCompleteActivity.class);
												getActivity().startActivity(it);
											}
											isLogin = true;
											finish();
										}
									});
								}
							} else {
								// A failed reply shows the server's message and leaves this screen
								// open.
								showToast(response.msg);
							}
						}
					});
				} else {
					showToast("授权失败");
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA arg0) {
				hidenProgressDialog();
			}
		});

	}

	/**
	 * Follows the same authorize, post and sync-or-login flow as onQQlogin for WeChat, with
	 * change_type 2 and a login progress dialog that stays up until success.
	 */
	public void onWeilogin(View view) {
		ShareSdk.addWXPlatform(getActivity());
		showProgressDialog("授权中...");
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		mController.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA arg0) {

			}

			@Override
			public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
				hidenProgressDialog();
				Toast.makeText(getActivity(), "授权错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(final Bundle value, SHARE_MEDIA arg1) {
				hidenProgressDialog();
				DhNet net = new DhNet("http://app.magsite.example/pro_user_wxsynclogin");
				Set<String> keys = value.keySet();
				Iterator<String> iterator = keys.iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					net.addParam(key, value.get(key));
				}
				showProgressDialog("获取信息中...");
				net.doPost(new NetTask(getActivity()) {

					@Override
					public void doInUI(Response response, Integer transfer) {
						hidenProgressDialog();
						if (response.isSuccess()) {
							JSONObject jo = response.jSON();
							boolean synclogin = JSONUtil.getBoolean(jo, "synclogin");
							// Finishing after the hand-off leaves isLogin false, so loginCall
							// receives onLoginFail for this path.
							if (synclogin) {
								Intent it = new Intent(getActivity(), ChangeUserNameActivity.class);
								Set<String> keys = value.keySet();
								Iterator<String> iterator = keys.iterator();
								while (iterator.hasNext()) {
									String key = iterator.next();
									it.putExtra(key, value.getString(key));
								}
								it.putExtra("change_type", 2);
								it.putExtra("name", JSONUtil.getString(jo, "name"));
								it.putExtra("pswd", JSONUtil.getString(jo, "pswd"));
								startActivity(it);
								finish();
							} else {
								showProgressDialog("登录中");
								loginapi = new UserLoginApi(getActivity());
								loginapi.login(JSONUtil.getString(jo, "name"), "", JSONUtil.getString(jo, "token"), new UserLoginApi.LoginScuuessCallBack() {

									@Override
									public void onSuccess() {
										if(loginapi.jumpcomplete){
											Intent it = new Intent(getActivity(),RegisterCompleteActivity.class);
											getActivity().startActivity(it);
										}
										hidenProgressDialog();
										isLogin = true;
										finish();
									}
								});
							}
						} else {
							showToast(response.msg);
						}
					}
				});
			}

			@Override
			public void onCancel(SHARE_MEDIA arg0) {
				hidenProgressDialog();
			}
		});
	}

	/**
	 * Calls super first, then notifies the listener with the isLogin outcome; any exit without a
	 * successful login, including the synclogin hand-off and the back key, reports onLoginFail.
	 */
	@Override
	public void finish() {
		super.finish();
		if (loginCall != null) {
			if (isLogin)
				loginCall.onLoginSuccess();
			else
				loginCall.onLoginFail();
		}

		// Cleared even when no listener was set, so a later launch cannot fire a stale callback.
		loginCall = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page span and session each time the screen pauses.
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Implemented by whoever opens this screen; while loginCall is set, exactly one of the two
	 * methods runs per finish.
	 */
	public interface LoginCallBack {
		public void onLoginSuccess();

		public void onLoginFail();
	}

}
