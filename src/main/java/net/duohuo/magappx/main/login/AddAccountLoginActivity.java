/*
 * Lets the user type a name and password and posts them through UserApi.accountLogin to
 * API.User.addChildrenAccount; on a successful Result the activity returns RESULT_OK and closes.
 * Text-change callbacks keep the two clear buttons and the login label's alpha in step with the
 * fields. The loadingIcon doubles as the in-flight flag that stops a second request while one is
 * pending.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("addAccountLogin")
public class AddAccountLoginActivity extends MagBaseActivity {

    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.name)
    EditText nameV;
    @BindView(R.id.name_clear)
    @ClickAlpha
    View nameClearV;
    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.password_clear)
    @ClickAlpha
    View passwordClearV;
    @BindView(R.id.login_text)
    TextView loginText;
    @Inject
    UserPreference preference;
    /**
     * Created in onCreate around loginIcon; onLogin checks its loading state to refuse repeat
     * submissions.
     */
    LoadingIcon loadingIcon;
    @Inject
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_login);
        setSwipeBackEnable(false);
        setTitle("登录");
        getNavigator().setNaviBackTitle("取消");
        loadingIcon = new LoadingIcon(loginIcon);
        // Called once by hand so the clear buttons and label alpha match whatever the fields hold
        // before any edit fires the watchers.
        onTextChanged();
        nameV.setSelection(nameV.length());
        bus.clearEvents("loginSuccess");
    }

    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View view) {
        TextView textView = (TextView) view;
        // The button's own label is the state: while it reads 显示 the password is masked, so a tap
        // reveals it and relabels to 隐藏; any other label masks it again.
        if ("显示".equals(textView.getText())) {
            textView.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            textView.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the password after the transformation changes.
        passwordV.setSelection(passwordV.length());
    }

    @OnClick({R.id.name_clear, R.id.password_clear})
    public void onClear(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Relies on the layout: the clear button's parent must hold the EditText at index 1, or
        // the cast fails with ClassCastException.
        View child = parent.getChildAt(1);
        ((EditText) child).setText("");
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        // A tap while a request is pending does nothing.
        if (loadingIcon.isLoading()) {
            return;
        }
        Net request = new UserApi(this).accountLogin(API.User.addChildrenAccount, nameV.getText().toString(), passwordV.getText().toString());
        // When accountLogin gives no request, nothing is sent and the spinner never starts.
        if (request == null) {
            return;
        }
        loadingIcon.loading();
        request.post(new Task<Result>() {

            @Override
            public void onResult(Result r) {
                // Stopped on result and on error alike, so the login button works again either
                // way.
                loadingIcon.stopLoading();
                // On a failed result the screen stays open with both entries kept.
                if (r.success()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError() {
                loadingIcon.stopLoading();
            }
        });
    }

    @OnTextChanged({R.id.name, R.id.password})
    public void onTextChanged() {
        nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
        // Only visual: the label dims to 0.6 while either field is empty, but onLogin itself does
        // not check for empty input.
        ViewHelper.setAlpha(loginText, TextUtils.isEmpty(nameV.getText().toString()) || TextUtils.isEmpty(passwordV.getText().toString()) ? 0.6f : 1.0f);
    }

    @OnClick(R.id.forget)
    public void toForget(View view) {
        UrlSchemeProxy.change_pwd(this).fromWhere("forget").go();
    }
}
