/*
 * Shows a registration form prefilled from intent extras, collects a nickname, password, sex and
 * an optional or required invite code, and sends them through UserApi.register. onCreate reads
 * SiteConfig to pick the button label and to show or hide the invite section, setting
 * inviteCodeRequired, which onRegister checks before building the request. On a successful login
 * callback the activity either opens UserMoreInfoActivity or fires "loginSuccess" and pops back to
 * IndexTabActivity, then finishes. The other handlers only update the form: underline colors on
 * focus, clear buttons, the button's alpha and password masking.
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

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.uikit.view.DhCheckBox;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserMoreInfoActivity;

public class RegisterActivity extends MagBaseActivity {

    @BindView(R.id.name)
    EditText nameV;

    @ClickAlpha
    @BindView(R.id.name_clear)
    View nameClearV;
    @BindView(R.id.nameline)
    View namelineV;
    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.pswdline)
    View pswdlineV;
    @BindView(R.id.password_show_or_hide)
    ImageView passwordShowOrHide;
    /**
     * True while the password is masked; setPasswordShowOrHide flips it on each tap.
     */
    boolean isPswd = true;


    @ClickAlpha
    @BindView(R.id.register)
    TextView registerV;


    @BindView(R.id.invite_box)
    View inviteBoxV;

    @BindView(R.id.invite_tip)
    TextView inviteTipV;

    @BindView(R.id.invite_code)
    EditText inviteCodeV;

    @BindView(R.id.inviteline)
    View invitelineV;

    @BindView(R.id.invite_code_clear)
    View inviteClearV;

    @BindView(R.id.sex_man)
    DhCheckBox sexMan;

    @BindView(R.id.sex_woman)
    DhCheckBox sexWoman;

    /**
     * Filled from intent extras by RegisterActivity$$Proxy, which applies defaults only to type
     * and accountType, so name and the others can be null.
     */
    @Extra(def = "")
    String heardUrl;
    @Extra(def = "")
    String name;
    @Extra
    String openid;
    @Extra
    String accessToken;
    @Extra
    String code;

    @Extra
    String phone;

    @Extra(def = "register")
    String type;

    @Extra(def = "")
    String security_code;

    @Extra(def = "loginAccount")
    String accountType;

    /**
     * Set in onCreate only when invite registration is open; otherwise it keeps its false default
     * and onRegister never demands a code.
     */
    private boolean inviteCodeRequired;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        // RegisterActivity$$Proxy leaves name null when the extra is missing, and
        // nameV.setSelection(name.length()) below would fail on null.
        if(name == null) {
            name = "";
        }
        findViewById(R.id.navi_back_text).setVisibility(View.INVISIBLE);
        nameV.setText(name);
        nameV.setSelection(name.length());
        // The label depends on isOpenMoreData, the same flag onLogin uses to decide whether
        // UserMoreInfoActivity follows registration.
        registerV.setText(siteConfig.isOpenMoreData == 1 ? "下一步" : "完成");
        // Called once directly so the button alpha and the clear button match the prefilled name
        // before any typing.
        onTextChanged();
        sexMan.setCheckBg(R.drawable.shape_login_checked, R.drawable.shape_login_unchecked);
        // The two boxes act as a pair, each unchecking the other when checked, with man checked by
        // default; this setChecked runs before any listener is attached.
        sexMan.setChecked(true);
        sexMan.setOnCheckChangeListener((view1, check) -> sexWoman.setChecked(!check));

        sexWoman.setCheckBg(R.drawable.shape_login_checked, R.drawable.shape_login_unchecked);
        sexWoman.setOnCheckChangeListener((view1, check) -> sexMan.setChecked(!check));


        // When invite registration is off, the whole invite section is hidden and
        // inviteCodeRequired stays false.
        if (SafeJsonUtil.getBoolean(siteConfig.open_invite_register)) {
            inviteBoxV.setVisibility(View.VISIBLE);
            // The tip line is shown only when the configured tip text is non-empty.
            inviteTipV.setVisibility(!TextUtils.isEmpty(siteConfig.global_invite_register_tip) ? View.VISIBLE : View.GONE);
            inviteTipV.setText(siteConfig.global_invite_register_tip);

            inviteCodeRequired = SafeJsonUtil.getBoolean(siteConfig.register_invite_code_required);
            inviteCodeV.setHint(inviteCodeRequired ? "请输入邀请码(必填)" : "请输入邀请码(选填)");
        } else {
            inviteBoxV.setVisibility(View.GONE);
            inviteTipV.setVisibility(View.GONE);

        }
    }


    @OnClick(R.id.register)
    public void onRegister(View v) {
        // This local name shadows the field, so the request and the onLogin extra use the edited
        // text rather than the extra that arrived.
        String name = nameV.getText().toString();
        // The register button is only dimmed, not disabled, while the name is empty, so this check
        // is what stops an empty submit.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }

        // Enforced only when the site marks the code required; an optional code may be sent empty.
        if (inviteCodeRequired && TextUtils.isEmpty(inviteCodeV.getText())) {
            showToast("请输入邀请码");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("nickname", name);
        params.put("head", heardUrl);
        params.put("openid", openid);
        params.put("access_token", accessToken);
        params.put("phone", phone);
        params.put("code", code);
        // Example: with the man box checked sex is sent as 1, otherwise 2.
        params.put("sex", sexMan.isChecked() ? 1 : 2);
        params.put("security_code", security_code);
        params.put("password", passwordV.getText().toString());
        params.put("invitecode", inviteCodeV.getText());


        UserApi userApi = new UserApi(getActivity());
        // accountType goes to UserApi.register alongside the params map.
        userApi.register(params, accountType, new UserApi.LoginCallBack() {

            @Override
            public void onLoginFail() {
                super.onLoginFail();
            }

            @Override
            public void onLogin() {
                SiteConfig siteConfig = Ioc.get(SiteConfig.class);

                // Example: with isOpenMoreData equal to 1 the user moves on to
                // UserMoreInfoActivity with the nickname, the password held in UserPreference and
                // accountType; any other value ends registration here.
                if (siteConfig.isOpenMoreData == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserMoreInfoActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("pswd",Ioc.get(UserPreference.class).pswd);
                    intent.putExtra("accountType",accountType);
                    startActivity(intent);
                } else {
                    // Notifies "loginSuccess" listeners, then closes activities down to
                    // IndexTabActivity.
                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                    Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                }

                // Runs after either branch, so this form is closed whichever screen comes next.
                finish();
            }

        });
    }

    @OnFocusChange(R.id.name)
    public void onNameFocusChange(View v, boolean hasFocus) {
        // The underline turns grey_dark while the field has focus and hint_color otherwise; the
        // password and invite handlers below do the same for their lines.
        namelineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
    }

    /**
     * This method listens to R.id.name, and onInviteChanged listens to R.id.invite_code.
     */
    @OnTextChanged(value = R.id.name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        // Example: an empty name gives the register button 0.6 alpha and hides the clear button;
        // any text restores alpha 1 and shows it.
        ViewHelper.setAlpha(registerV,
                TextUtils.isEmpty(nameV.getText().toString()) ? 0.6f : 1);
        nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);

    }


    @OnClick(R.id.name_clear)
    public void onClear(View v) {
        // Emptying the text fires onTextChanged through the bound watcher, which hides this clear
        // button again.
        nameV.setText("");
    }

    @OnFocusChange(R.id.password)
    public void onPswdFocusChange(View v, boolean hasFocus) {
        pswdlineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
    }

    @OnFocusChange(R.id.invite_code)
    public void onInviteFocusChange(View v, boolean hasFocus) {
        invitelineV.setBackgroundColor(ContextCompat.getColor(getActivity(), hasFocus ? R.color.grey_dark : R.color.hint_color));
    }

    @OnTextChanged(value = R.id.invite_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onInviteChanged() {
        inviteClearV.setVisibility(TextUtils.isEmpty(inviteCodeV.getText().toString()) ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.invite_code_clear)
    public void inviteCodeClear(View v) {
        // Emptying the text fires onInviteChanged, which hides the invite clear button.
        inviteCodeV.setText("");
    }


    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View v) {
        // The first tap reveals the password with HideReturnsTransformationMethod and swaps the
        // icon; the next tap masks it again.
        if (isPswd) {
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordShowOrHide.setImageResource(R.drawable.form_btn_hide_f);
        } else {
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordShowOrHide.setImageResource(R.drawable.form_btn_hide_b);
        }
        isPswd = !isPswd;
        // Keeps the cursor at the end of the text after the transformation changes.
        passwordV.setSelection(passwordV.length());
    }
}
