/*
 * Logs a chat account in and out through the chat manager and keeps the id and token of the last
 * successful login. Those kept values are what reconnect reuses and what isLogin and getUserId
 * report; they are set only in the success callback and cleared by logout.
 */
package net.duohuo.magapp.chat.login;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import net.duohuo.magapp.chat.callback.LoginStateCallback;
import net.duohuo.magapp.chat.util.MsgLog;

/**
 * 聊天账号的登录：用户id和token交给聊天服务
 */
public class LoginService {

    String userId;

    String token;

    public void login(final String userId, final String token, final LoginStateCallback callback) {
        // An empty id fails at once with code -1 without contacting the chat service; the callback
        // must not be null.
        if (TextUtils.isEmpty(userId)) {
            callback.onError(-1, "聊天账号不能为空");
            return;
        }
        EMChatManager.getInstance().login(userId, token, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Stored only on success, so a failed login leaves the earlier account in place.
                LoginService.this.userId = userId;
                LoginService.this.token = token;
                MsgLog.log("login " + userId);
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                MsgLog.log("login error " + code + " " + message);
                callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void logout() {
        // Cleared before the chat logout, so a later reconnect does nothing.
        userId = null;
        token = null;
        EMChatManager.getInstance().logout(null);
    }

    /**
     * 已登录时用上次的账号重新登录，连接随之重建
     */
    public void reconnect() {
        if (userId == null) {
            return;
        }
        // The result is ignored; after a failure the kept id remains, so the next reconnect tries
        // again.
        login(userId, token, new LoginStateCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String errorText) {
            }
        });
    }

    public boolean isLogin() {
        return userId != null;
    }

    public String getUserId() {
        return userId;
    }
}
