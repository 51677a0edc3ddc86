/*
 * Binds a phone number to the account by logging in with an SMS code, under the scheme name
 * "phoneBind". The code request sends the region code and the phone number. On success, it starts
 * a 60-second countdown on a background worker, which blocks new requests until the label is
 * restored. The country options come from SiteConfig: the region selector is shown only when more
 * than one country is configured, and the first entry is the default. Login sends the phone and
 * code and finishes the activity on success. A "pic_captcha_success" bus event re-runs the code
 * request while the activity is between onResume and onStop.
 */
package net.duohuo.magappx.main.login;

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

import net.duohuo.core.annotation.ClickAlpha;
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

@SchemeName("phoneBind")
public class PhoneBindActivity extends MagBaseActivity {

    /**
     * Known values for the type extra; this class does not read them itself.
     */
    public static final String type_qq = "qq";
    public static final String type_wx = "wx";
    public static final String type_account = "account";

    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.login)
    @ClickAlpha
    RelativeLayout loginV;
    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;
    @Inject
    EventBus bus;
    @BindView(R.id.login_icon)
    ImageView loginIcon;

    @BindView(R.id.login_text)
    TextView loginText;

    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.region)
    TextView regionV;

    /**
     * Request code that matches the country picker's result in onActivityResult.
     */
    private static final int country_choice = 8;

    JSONArray country;


    @Extra
    String type;
    @Extra
    String value;
    @Extra
    String key;
    /**
     * True from a successful code request until the countdown resets it; an error response sets it
     * back to false.
     */
    boolean isCodeGetting = false;
    LoadingIcon loadingIcon;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.phone_bind_activity);
        setTitle("绑定手机号");
        // The spinner draws on loginIcon, and its loading state also guards onLogin against
        // repeated submits.
        loadingIcon = new LoadingIcon(loginIcon);
        // Called once so the clear buttons and login text match the empty fields before any
        // typing.
        onTextChanged();

        //根据后台配置，设置国家选项，如果只有一项，或无，则不显示
        country = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
        // With zero or one configured country, there is nothing to choose, so the selector row is
        // hidden.
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        // With exactly one entry, the row is hidden but its country and code are still shown, and
        // codeGet reads that same code.
        if(country!=null && country.size() > 0){
        	countryV.setText(country.getJSONObject(0).getString("country").toString());
        	regionV.setText(country.getJSONObject(0).getString("code").toString());
        }

        // Runs before onResume registers the listener.
        bus.clearEvents("pic_captcha_success");

    }

    //选择国家
    @OnClick(2131231087)
    public void choiceCountry() {

        // The picker's result comes back through onActivityResult with country_choice as the
        // request code.
        Intent intent = new Intent();
        intent.setClass(PhoneBindActivity.this, CountryChoiceActivity.class);
        startActivityForResult(intent, country_choice);
    }

    //检查国家选择返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current country and region unchanged.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == country_choice) {
                // Both extras are written as they arrive; a missing one leaves that view empty.
                String country = data.getStringExtra("country");
                String region = data.getStringExtra("region");
                countryV.setText(country);
                regionV.setText(region);

            }
        }
    }


    @OnClick(R.id.login)
    public void onLogin(View v) {


        // While a login request is running, further taps are ignored.
        if (loadingIcon.isLoading()) {
            return;
        }

        final String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {

            showToast("请输入验证码");
            return;
        }

        loadingIcon.loading();
        UserApi userApi = new UserApi(getActivity());
        // An empty string is passed as the third argument.
        userApi.loginByPhone(phone, code, "", new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                // The spinner stops on both failure and success, so the button works again after a
                // failed attempt.
                super.onLoginFail();
                loadingIcon.stopLoading();
            }

            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                finish();
            }

        });


    }


    //手机号获取验证码
    @OnClick(R.id.code_get)
    public void codeGet() {
        // Blocks repeat requests after a code was sent. The flag is reset when the countdown ends.
        if (isCodeGetting) {
            return;
        }

        //国际手机号
        String ccode = "";

        // With no country config, ccode stays empty and the request is sent without a region code.
        if (country != null && country.size() > 0) {
            // With several countries, the code comes from the region picker; with one, it comes
            // straight from the config entry.
            if (country.size() > 1) {
                ccode = regionV.getText().toString();
                if (TextUtils.isEmpty(ccode)) {
                    showToast("请输入区号");
                    return;
                }
            } else {
                ccode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(ccode)) {
                    showToast("请检查后台配置");
                    return;
                }
            }
        }

        // The phone check comes after the region checks, so a missing region code is reported
        // first.
        if (TextUtils.isEmpty(phoneV.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        Net request = Net.url("https://m.site.example/mag/user/v1/user/phoneLoginCode");
        request.param("country_code", ccode);
        request.param("phone", phoneV.getText().toString());
        request.post(new Task<Result>() {

            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result pojo) {
                if (pojo.success()) {
                    codeTime();
                    // The flag is set only on success, so a failed result leaves the button free
                    // to retry.
                    isCodeGetting = true;
                }
            }
        });
    }


    public void codeTime() {
        // The loop runs on a worker thread and hands each value to doInUI for the label update.
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                // i runs from 0 to 59, so the label shows 60s, 59s, and so on down to 1s, about
                // one second apart.
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void doInUI(Object ret, Integer method) {
                super.doInUI(ret, method);
                // Any call with a method other than 1 restores the label and clears isCodeGetting,
                // which lets codeGet run again.
                if (method == 1) {
                    codeGetV.setText(ret + "s后重新获取");
                } else {
                    codeGetV.setText("获取验证码");
                    isCodeGetting = false;
                }
            }
        });
    }

    /**
     * Shared by both fields; it recomputes all three states from the current text each time.
     */
    @OnTextChanged({R.id.phone, R.id.code})
    public void onTextChanged() {

        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
        // The login text is fully opaque only when both phone and code are filled; otherwise it
        // shows at 0.6 alpha.
        ViewHelper.setAlpha(loginText, (!TextUtils.isEmpty(phoneV.getText().toString()) && !TextUtils.isEmpty(codeV.getText().toString())) ? 1.0f : 0.6f);
    }

    @OnClick({R.id.phone_clear, R.id.code_clear})
    public void onClear(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        // Assumes the EditText is the second child of the clear button's parent; another layout
        // order would cast the wrong view.
        EditText editText = (EditText) parent.getChildAt(1);
        editText.setText("");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listener is keyed by the simple class name, and onStop removes it with that same
        // key.
        bus.registerListener("pic_captcha_success", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // A captcha success event re-runs the code request, which still goes through the
                // isCodeGetting check.
                codeGet();
                return super.doInUI(event);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
    }

}
