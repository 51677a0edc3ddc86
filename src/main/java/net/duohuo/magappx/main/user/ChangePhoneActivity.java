/*
 * Binds or changes the account's phone number using a verification code. The country list from
 * SiteConfig decides whether the region picker is shown and which country code goes with a code
 * request. A successful code request starts a 60-second countdown on a background worker that
 * relabels the button every second. Submitting posts the phone and code; on success it stores the
 * phone in UserPreference and finishes. It also returns the phone to the caller when the launching
 * intent's "code" extra is "1004". While the screen is resumed, a "pic_captcha_success" bus event
 * runs the code request again.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FormUtil;
import net.duohuo.magappx.main.login.CountryChoiceActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("phoneToBind")
public class ChangePhoneActivity extends MagBaseActivity {

	@BindView(R.id.phone)
	EditText phoneV;
	
	@BindView(R.id.phone_clear)
	ImageView phoneClearV;
	
	@BindView(R.id.code)
	EditText codeV;
	
	@BindView(R.id.code_clear)
	ImageView codeClearV;
	
	@BindView(R.id.code_get)
	TextView codeGetV;
	
	@BindView(R.id.change_phone_icon)
	ImageView changePhoneIcon;
	
	@BindView(R.id.change_phone_text)
	TextView changePhoneText;
	
	@BindView(R.id.change_phone)
	RelativeLayout changePhone;
	
	@BindView(R.id.layout)
	View layoutV;
	
	/**
	 * Parsed from the site's country config; the code below allows for it being null or empty.
	 */
	JSONArray country;
	
	@BindView(R.id.region)
	TextView regionV;
	
	@BindView(R.id.country)
	TextView countryV;
	
	/**
	 * Wraps the submit icon; Net.loading ties it to the bind request, and its isLoading state
	 * blocks repeat submits.
	 */
	LoadingIcon loadingIcon;
	
	/**
	 * A non-empty value switches the screen to bind mode, with a different title and button label.
	 * onChangePhone has a local variable with the same name that hides this field.
	 */
	@Extra
	String code;
	
	@Inject
	EventBus bus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone);
		
		loadingIcon = new LoadingIcon(changePhoneIcon);
		
		setTitle("更换手机号");
		
		if(!TextUtils.isEmpty(code)){
			 setTitle("绑定手机");
			 changePhoneText.setText("绑定");
		}

		// Called once by hand so the clear icons and button alpha match the still-empty fields
		// before any typing.
		onTextChanged();
		country = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
		// The region row is hidden with zero or one country, since there is nothing to choose.
		// With one country, codeGet still sends that entry's code.
		if (country==null || country.size() <= 1) {
			layoutV.setVisibility(View.GONE);
		}
		
		if (country!=null && country.size() > 0) {
			// The first entry pre-fills the country and region labels, so with several countries
			// the first one is the default choice.
			countryV.setText(country.getJSONObject(0).getString("country").toString());
			regionV.setText(country.getJSONObject(0).getString("code").toString());
		}

		// Clears stored "pic_captcha_success" events on the bus before onResume registers its
		// listener for that event.
		bus.clearEvents("pic_captcha_success");		
	}
	
	@OnClick(R.id.choice_country)
	public void choiceCountry(){
		Intent intent = new Intent();
		intent.setClass(this,CountryChoiceActivity.class);
		// Request code 7 equals country_choice, which onActivityResult checks before reading the
		// chosen country.
		startActivityForResult(intent,7);
	}
	
	@OnClick(R.id.change_phone)
    public void onChangePhone(View v){
		// A tap while a bind request is still loading is ignored.
		if (loadingIcon.isLoading()) {
			return;
		}
		
		String phone = phoneV.getText().toString();
		
		if(TextUtils.isEmpty(phone)){
			showToast("请输入手机号");
			return;
		}
		
		String code = codeV.getText().toString();
		
		if(TextUtils.isEmpty(code)){
			showToast("请输入验证码");
			return;
		}
		
		Net net = Net.url("https://m.site.example/mag/user/v1/User/bindPhone");
		net.param("phone", phone);
		net.param("code", code);
		net.loading(loadingIcon);
		net.post(new Task<Result>() {
			@Override
			public void onResult(Result bean) {
				if(bean.success()){
					UserPreference up = Ioc.get(UserPreference.class);
					up.setPhone(phone);
					// Reads the intent extra directly because the local code hides the field. With
					// "1004", the phone goes back to the caller as extra "phone" with RESULT_OK.
					if("1004".equals(ChangePhoneActivity.this.getIntent().getStringExtra("code"))){
						Intent intent = new Intent();
						intent.putExtra("phone", phone);						
						getActivity().setResult(Activity.RESULT_OK,intent);
					}
					// Commits after setPhone so the new phone is saved before the screen finishes.
					up.commit();
					showToast("绑定手机号成功");
					finish();
				}
			}
		});
	}
	
	
	/**
	 * Set to true after a successful code request and back to false on a request error or when the
	 * countdown resets the button. While it is true, codeGet returns early.
	 */
	boolean isCodeGetting = false;
	
	@OnClick(R.id.code_get)
	public void codeGet(){
		String region = "";
		// With no or an empty country config the region stays empty and the request is sent
		// without a code.
		if (country!=null && country.size() > 0) {
			// With several countries the user-chosen region is sent. With exactly one, entry 0's
			// code from config is used, so a one-entry list sends that entry's code even though
			// the row is hidden.
			if (country.size() > 1) {
				region = regionV.getText().toString();
				if(TextUtils.isEmpty(region)){
					showToast("请输入区号");
					return;
				}
			} else {
				region = country.getJSONObject(0).getString("code").toString();
				if(TextUtils.isEmpty(region)){
					showToast("请检查后台配置");
					return;
				}
			}
		}
		
		if (TextUtils.isEmpty(phoneV.getText().toString())) {
			showToast("请输入手机号");
			return;
		}
		
		// Checked only after validation, so the prompts still show during a countdown.
		if (isCodeGetting) {
			return;
		}

		Net net = Net.url("https://m.site.example/mag/user/v1/User/bindPhoneCode");
		net.param("country_code", region);
		net.param("phone", phoneV.getText().toString());
		net.post(new Task<Result>() {
			
			@Override
			public void onError() {
				super.onError();
				isCodeGetting = false;
			}
			
			@Override
			public void onResult(Result bean) {
				if (bean.success()) {
					codeTime();
					isCodeGetting = true;
					// isCodeGetting is already true here, so the button switches to the
					// light_round background while the countdown runs.
					codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n );
				}
			}
		});
	}

	
	public void codeTime(){
		ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
			
			@Override
			public void doInBackground() {
				super.doInBackground();
				// Each pass sends the remaining seconds with type 1 and then sleeps one second:
				// 60, 59, … 1, for about a minute in total.
				for(int i = 0 ;i < 60; i ++){
					transfer(60 - i, 1);
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void doInUI(Object obj, Integer type) {
				super.doInUI(obj, type);
				// Type 1 shows the remaining seconds. Any other type restores the label, clears
				// the flag and restores the normal background.
				if (type == 1) {
					codeGetV.setText(obj + "s后重新获取");
				}else{
					codeGetV.setText("获取验证码");
					isCodeGetting = false;
					codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
				}
			}
		});
	}
	

	@OnTextChanged({R.id.phone, R.id.code })
	public void onTextChanged() {
		// A clear icon shows only while its field has text. The submit label is at full alpha when
		// FormUtil.isNotEmpyt(phoneV, codeV) holds, and at 0.6 otherwise.
		phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
		codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
		ViewHelper.setAlpha(changePhoneText, FormUtil.isNotEmpyt(phoneV, codeV) ? 1f : 0.6f);
	}

	@OnClick({R.id.phone_clear, R.id.code_clear })
	public void onClear(View view) {
		// Relies on each clear icon's parent holding its EditText as child 1; a layout change that
		// moves the field would make the cast fail or clear the wrong view.
		EditText text = (EditText) ((ViewGroup) view.getParent()).getChildAt(1);
		text.setText("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume under the class's simple name, which is the same key onStop
		// uses to unregister.
		bus.registerListener("pic_captcha_success", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event e) {
				codeGet();
				return super.doInUI(e);
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to the country picker updates the labels, using the "country" and
		// "region" extras it returns.
		if (resultCode == Activity.RESULT_OK && requestCode == country_choice) {
			String country =  data.getStringExtra("country");
			String region  =  data.getStringExtra("region");
			countryV.setText(country);
			regionV.setText(region);
		}
	
	}
	
	private final static int country_choice = 7;
}
