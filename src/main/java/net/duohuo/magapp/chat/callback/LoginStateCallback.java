/*
 * Reports a chat login's outcome: success, or error code and text.
 */
package net.duohuo.magapp.chat.callback;

/**
 * 聊天登录的结果
 */
public interface LoginStateCallback {

    void onSuccess();

    void onError(int code, String errorText);
}
