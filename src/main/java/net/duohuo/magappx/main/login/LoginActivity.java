package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Opened through the "login" scheme. The layout holds the views that
 * LoginActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("login")
public class LoginActivity extends MagBaseActivity {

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	void onNameFocusChange(View v, boolean hasFocus) {
	}

	void onTextChanged() {
	}

	void onClear(View v) {
	}

	void onpswdFocusChange(View v, boolean hasFocus) {
	}

	void setPasswordShowOrHide(View v) {
	}

	void onLogin(View v) {
	}

	void onQQLogin(View v) {
	}

	void onWxLogin(View v) {
	}

	void toPhoneLogin() {
	}

	void toForget(View v) {
	}

	void naviBack() {
	}

	void toPrivacy() {
	}

	void toAgree() {
	}

	void otherLogin() {
	}
}
