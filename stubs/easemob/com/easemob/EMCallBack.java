package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's EMCallBack, which no registry serves: the callback of a
 * login or logout. The stand-in's calls end in onSuccess.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
