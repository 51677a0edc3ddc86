/*
 * Contract for confirm, list and progress dialogs and for toasts. DhNet fetches it from Ioc by
 * this interface type, so some implementation such as DialogImpl must be bound to IDialog for that
 * lookup to yield a dialog maker. Show methods return the Dialog so the caller can dismiss it.
 */
package net.duohuo.dhroid.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框与提示
 */
public interface IDialog {

	public Dialog showDialog(Context context, int dialogType, String title, String message,
			DialogCallBack diaCallBack);

	public Dialog showDialog(Context context, String title, String message, DialogCallBack diaCallBack);

	public Dialog showItemDialog(Context context, String title, CharSequence[] items, DialogCallBack diaCallBack);

	public Dialog showProgressDialog(Context context, String title, String content);

	public Dialog showProgressDialog(Context context, String content);

	public Dialog showProgressDialog(Context context);

	public void showToastShort(Context context, String messsage);

	public void showToastLong(Context context, String messsage);

	public void showToastType(Context context, String message, String type);
}
