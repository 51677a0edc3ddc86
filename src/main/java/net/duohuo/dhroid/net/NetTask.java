/*
 * Base for per-request callbacks. Subclasses must implement doInUI, while doInBackground and
 * onErray do nothing unless overridden.
 */
package net.duohuo.dhroid.net;

import android.content.Context;

/**
 * 一次请求的回调：doInBackground在请求的线程上，doInUI和onErray在UI线程上
 */
public abstract class NetTask {

	/**
	 * 包内可见：子类写在Activity或弹窗里时，其中的mContext仍指外面的字段
	 */
	Context mContext;

	public NetTask(Context context) {
		this.mContext = context;
	}

	/**
	 * 得到应答后先在后台运行
	 */
	public void doInBackground(Response response) {
	}

	/**
	 * 得到应答后在UI线程运行，transfer为完成的百分数
	 */
	public abstract void doInUI(Response response, Integer transfer);

	/**
	 * 网络不通或服务器报错时在UI线程运行
	 */
	public void onErray(Response response) {
	}
}
