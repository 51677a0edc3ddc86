/*
 * Phone-number login screen. A login tap validates the input and posts the country code and phone
 * number to request an SMS code. On success the activity opens ValidatePhoneCodeActivity for a
 * result, and the code it returns is passed to loginByPhone. The country list comes from
 * SiteConfig.countryCode as a JSON array. The same size and global_coding_open_status test decides
 * whether the picker is shown, whether a tap opens it, and which country code is sent. Two flags
 * block duplicate work: isCodeGetting for the code request and loadingIcon for the login call.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.IndexTabActivity;

public class PhoneLoginActivity extends MagBaseActivity {

    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.phoneline)
    View phoneLineV;
    @BindView(R.id.phone_clear)
    View phoneClearV;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.login)
    @ClickAlpha
    View loginV;
    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.phonetips)
    View phonetipsV;

    @Inject
    EventBus bus;

    /**
     * Set before the code request is posted and cleared in both onError and onResult, so only one
     * request is in flight at a time.
     */
    boolean isCodeGetting = false;
    /**
     * Wraps loginIcon. phoneLogin uses its isLoading() state as the guard against a second
     * concurrent login.
     */
    LoadingIcon loadingIcon;
    /**
     * Passed through unchanged as the account type argument of loginByPhone.
     */
    @Extra
    String accountType;

    /**
     * May be null; every use checks for null before reading the size.
     */
    JSONArray country;

    /**
     * Request codes that let onActivityResult tell a country-picker result (5) from a
     * code-validation result (18).
     */
    private static final int country_choice = 5;
    private static final int get_code = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_phone_activity);
        findViewById(R.id.navi_back_text).setVisibility(View.INVISIBLE);
        loadingIcon = new LoadingIcon(loginIcon);
        // Parsed once here; later changes to the config are not seen by this screen.
        country = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
        // The picker shows when the config lists more than one country or global coding is
        // switched on. The first listed country, if any, is shown as the initial selection.
        if (country != null && country.size() > 1 || Ioc.get(SiteConfig.class).global_coding_open_status == 1) {
            layoutV.setVisibility(View.VISIBLE);
            phonetipsV.setVisibility(View.GONE);
            if (country != null && country.size() > 0) {
                countryV.setText(country.getJSONObject(0).getString("country").toString());
                regionV.setText(country.getJSONObject(0).getString("code").toString());
            }
        } else {
            layoutV.setVisibility(View.GONE);
            phonetipsV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout)
    public void choiceCountry() {
        // Uses the same test as onCreate in reverse, so the picker opens only when it is shown.
        // Example: a one-country list with global coding off returns here.
        if ((country == null || country.size() <= 1) && Ioc.get(SiteConfig.class).global_coding_open_status != 1) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(intent, country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results are ignored for both request codes, so the current selection
        // and screen stay as they are.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode== country_choice) {
                String country = data.getStringExtra("country");
                String region = data.getStringExtra("region");
                // Both values must be non-empty; otherwise the previously shown country and region
                // are kept.
                if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(region)) {
                    countryV.setText(country);
                    regionV.setText(region);
                }
            } else if (requestCode == get_code) {
                // An empty or missing code does nothing, which leaves the user on this screen.
                if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                    phoneLogin(data.getStringExtra("code"));
                }
            }
        }
    }

    private void phoneLogin(String code) {
        // A tap during a running login is dropped; the icon stops loading in both callbacks below.
        if (loadingIcon.isLoading()) {
            return;
        }
        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        loadingIcon.loading();
        // The phone sent here is the field's current text, re-read at login time.
        new UserApi(getActivity()).loginByPhone(phone, code, accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                // Stopping the icon after a failure re-enables login attempts.
                super.onLoginFail();
                loadingIcon.stopLoading();
            }

            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                // Other screens are notified through the "loginSuccess" event. The activity stack
                // is then popped back to IndexTabActivity before this activity finishes.
                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                finish();
            }
        });
    }

    @OnClick(R.id.login)
    public void getCode(View view) {
        String countryCode = "";
        // With more than one country or global coding on the region picked is sent, else the one
        // configured code is sent; with an empty or missing list countryCode stays empty and the
        // request goes out without one.
        if (country != null && country.size() > 0) {
            if (country.size() > 1 || Ioc.get(SiteConfig.class).global_coding_open_status == 1) {
                countryCode = regionV.getText().toString();
                if (TextUtils.isEmpty(countryCode)) {
                    showToast("请输入区号");
                    return;
                }
            } else {
                // Example: the list holds one entry with code "86" and global coding is off. Then
                // "86" from the config is sent, whatever regionV shows.
                countryCode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(countryCode)) {
                    showToast("请检查后台配置");
                    return;
                }
            }
        }

        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String url = "https://app.example/mag/user/v1/user/registerPhoneCode";
        // The phone check comes after the country-code check, so a missing region is reported
        // before a missing phone.
        codeGet(url, countryCode, phone);
    }

    private void codeGet(String url, final String code, final String phone) {
        if (isCodeGetting) {
            return;
        }
        isCodeGetting = true;
        Net net = Net.url(url);
        net.param("country_code",code);
        net.param("phone",phone);
        // The URL, phone and country code are passed to the validation screen so it gets the same
        // request parameters.
        final String finalUrl = url;
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result r) {
                // A failed result opens nothing. The flag is cleared either way, so the user can
                // tap again.
                if (r.success()) {
                    Intent intent = new Intent(getActivity(), ValidatePhoneCodeActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    intent.putExtra("url", finalUrl);
                    startActivityForResult(intent, get_code);
                }
                isCodeGetting = false;
            }
        });
    }
    @OnFocusChange(R.id.phone)
    public void onFocusChange(View v, boolean hasFocus) {
        // Colours the underline dark while the phone field has focus and in the hint colour
        // otherwise.
        phoneLineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
    }

    @OnTextChanged(R.id.phone)
    public void onTextChanged() {
        // The clear button shows and the login label darkens only while the phone field has text.
        // Example: deleting the last digit hides the button and greys the label.
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString())?View.GONE:View.VISIBLE);
        loginText.setTextColor(ContextCompat.getColor(getActivity(), TextUtils.isEmpty(phoneV.getText().toString()) ?
                R.color.grey_light : R.color.grey_dark));
    }

    @OnClick(R.id.phone_clear)
    public void onClear(View v) {
        // Setting empty text fires the text watcher, which calls onTextChanged and so hides this
        // button.
        phoneV.setText("");
    }
}
