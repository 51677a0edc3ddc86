package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Takes the code of the message sent to "phone" and hands it back to the caller as "code". The
 * code can be asked for again: the same request ("url", with the country code "code" and the
 * phone) that sent the first one.
 */
public class ValidatePhoneCodeActivity extends MagBaseActivity {

	String phone;
	String countryCode;
	String url;
	EditText codeV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.validate_phone_code_activity);
		setTitle("输入验证码");
		phone = getIntent().getStringExtra("phone");
		countryCode = getIntent().getStringExtra("code");
		url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.phone)).setText("验证码已发送至 " + phone);
		codeV = (EditText) findViewById(R.id.code);
		findViewById(R.id.code_get).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				codeGet();
			}
		});
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = codeV.getText().toString();
				if (TextUtils.isEmpty(code)) {
					showToast("请输入验证码");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("code", code);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	void codeGet() {
		Net net = Net.url(url);
		net.param("country_code", countryCode);
		net.param("phone", phone);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				if (result.success()) {
					showToast("验证码已发送");
				}
			}
		});
	}
}
