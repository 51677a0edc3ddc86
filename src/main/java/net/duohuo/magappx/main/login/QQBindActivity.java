/*
 * Runs QQ OAuth through UMShareAPI as soon as the activity is created, with a progress indicator
 * shown. On success it posts the returned access token and openid to a bind endpoint. The activity
 * finishes on every outcome: cancel, error, a missing uid, a network error or any server reply.
 * The finish() override hides the progress indicator on each of these paths.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("qqBind")
public class QQBindActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress indicator stays up until finish() hides it.
        showProgress("授权中");
        qqOauth();
    }

    public void qqOauth() {
        // doOauthVerify takes the activity and the QQ platform, and reports the outcome through
        // the listener below.
        UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.QQ,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // A null map or an empty uid counts as failure. The uid is used only for
                        // this check and is not sent to the server.
                        if (data == null || TextUtils.isEmpty(data.get("uid"))) {
                            showToast("QQ授权失败,请重新授权");
                            finish();
                            return;
                        }
                        String accessToken = data.get("access_token");
                        String openid = data.get("openid");
                        // access_token and openid are sent unchecked, so either may be null here.
                        bindQQ(accessToken, openid);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        showToast("QQ授权失败,请重新授权");
                        finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        // A cancel closes the screen without a toast.
                        finish();
                    }
                });
    }

    /**
     * The server's reply is not inspected: success and failure both just finish the activity.
     */
    private void bindQQ(String accessToken, String openId) {
        Net net = Net.url("https://app.example/mag/user/v1/user/bindQQ");
        net.param("access_token", accessToken);
        net.param("openid", openId);
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                finish();
            }

            @Override
            public void onResult(Result r) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        hideProgress();
        super.finish();
    }
}
