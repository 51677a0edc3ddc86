/*
 * Lets the user request a verification code for a phone number and submit it, either to recover a
 * password or to bind the phone, depending on the type extra. getCode asks the server for a code.
 * On success, showWaitTime starts a once-per-second countdown that blocks further requests through
 * the getcode view's tag until it ends. postCode sends the phone and code to an endpoint chosen by
 * type; in password mode it hands both to ResetPswdActivity, otherwise it reports success and
 * closes. onDestroy stops the timer and drops pending UI posts.
 */
package net.duohuo.magapp.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.login.ResetPswdActivity;
import net.duohuo.magapp.hiyili.R;

/**
 * 重新绑定手机号和重置密码界面
 * 
 */
public class UserPhoneEditActivity extends MagBaseActivity {

	@InjectView(id = R.id.phone)
	EditText phoneV;
	@InjectView(id = R.id.code)
	EditText codeV;
	@InjectView(id = R.id.getcode, click = "getCode")
	TextView getCodeV;
	/**
	 * Any value other than "1" selects phone binding, including the default "6".
	 */
	@InjectExtra(name = "type", def = "6")
	String type;// type=1（为修改密码字段）type=6（为更改绑定手机号字段）
	@InjectView(id = R.id.submit, click = "postCode")
	View submitV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phone_edit);
		if (type.equals("1")) {
			setTitle("找回密码");
		} else {
			setTitle("绑定手机号");
		}
	}

	/**
	 * The tag starts unset, so the first request goes through; only the "0" set by showWaitTime
	 * blocks it.
	 */
	public void getCode() {
		// 倒计时未结束时不重复获取
		if ("0".equals(getCodeV.getTag())) {
			return;
		}
		DhNet net = new DhNet("http://app.server.example/pro_index_mobilecode");
		net.addParam("phone", phoneV.getText().toString());
		net.addParam("type", type);
		net.addParam("limitsec", "300");
		net.doGet(true, "发送验证码中", new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					// The countdown starts only after the server accepts the request, so a failed
					// send leaves the button usable.
					showWaitTime();
				} else {
					showToast(response.getMsg());
				}
			}
		});

	}

	int waitSeconds = 60;
	Timer timer;
	Handler mHandler = new Handler();

	public void showWaitTime() {
		//  1代表可以重新获取验证码 0 不可以
		getCodeV.setTag("0");
		timer = new Timer();
		getCodeV.setTextColor(getResources().getColor(R.color.grey_light));
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Timer ticks run on a background thread, so each is posted to mHandler, which was
				// created with the activity on the UI thread, before views are touched.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						getCodeV.setText(Html
								.fromHtml("<font color='#F45555'>" + waitSeconds
										+ "</font>s后重新获取"));
						waitSeconds--;
						// The first tick shows 60; the tick that shows 1 drops the counter to 0
						// and replaces the text at once, so the wait lasts about 60 seconds and
						// the counter is ready for the next run.
						if (waitSeconds == 0) {
							waitSeconds = 60;
							getCodeV.setTextColor(getResources().getColor(
									R.color.link));
							getCodeV.setText("重新获取");
							getCodeV.setTag("1");
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
						}
					}
				});
			}
		}, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops ticks already queued so none touches this activity's views after it is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void postCode() {
		String url;
		if (type.equals("1")) {
			url = "http://app.server.example/pro_index_mobilecodeactive";
		} else {
			url = "http://app.server.example/pro_index_bindphone";
		}
		DhNet net = new DhNet(url);
		net.addParam("phone", phoneV.getText().toString());
		net.addParam("mobilecode", codeV.getText().toString());
		net.addParam("type", type);
		net.doPost(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				if (response.isSuccess()) {
					if (type.equals("1")) {// 可以重置密码
						Intent intent = new Intent(getActivity(),
								ResetPswdActivity.class);
						intent.putExtra("phone", phoneV.getText().toString());
						intent.putExtra("code", codeV.getText().toString());
						startActivity(intent);
						finish();
					} else {
						showToast("绑定成功");
						finish();
					}
				} else {
					showToast(response.getMsg());
				}
			}
		});
	}
}
