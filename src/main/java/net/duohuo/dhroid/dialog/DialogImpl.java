/*
 * Builds dialogs and toasts with the platform AlertDialog, ProgressDialog and Toast classes. Every
 * show method builds and displays in one call and returns the live Dialog, so the caller holds the
 * handle it needs to dismiss it later (DhNet keeps its progress dialog this way). The shorter
 * overloads only fill in defaults and delegate to the fuller ones. Button and item clicks are
 * forwarded to the optional DialogCallBack; a null callback just lets the dialog close.
 */
package net.duohuo.dhroid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 用系统对话框和Toast实现的IDialog
 */
public class DialogImpl implements IDialog {

	@Override
	public Dialog showDialog(Context context, int dialogType, String title, String message,
			final DialogCallBack diaCallBack) {
		// A single listener serves both buttons, so the callback tells them apart by which
		// (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (diaCallBack != null) {
					diaCallBack.onClick(which);
				}
			}
		};
		// show() on the builder creates and displays the dialog, so the returned Dialog is already
		// on screen.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
	}

	@Override
	public Dialog showDialog(Context context, String title, String message, DialogCallBack diaCallBack) {
		return showDialog(context, 0, title, message, diaCallBack);
	}

	@Override
	public Dialog showItemDialog(Context context, String title, CharSequence[] items,
			final DialogCallBack diaCallBack) {
		// For a list dialog the platform passes the position of the tapped item as which, starting
		// at 0.
		return new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (diaCallBack != null) {
							diaCallBack.onClick(which);
						}
					}
				}).show();
	}

	@Override
	public Dialog showProgressDialog(Context context, String title, String content) {
		return ProgressDialog.show(context, title, content);
	}

	@Override
	public Dialog showProgressDialog(Context context, String content) {
		// An empty title is passed in place of a real one.
		return showProgressDialog(context, "", content);
	}

	@Override
	public Dialog showProgressDialog(Context context) {
		return showProgressDialog(context, "加载中...");
	}

	@Override
	public void showToastShort(Context context, String messsage) {
		Toast.makeText(context, messsage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToastLong(Context context, String messsage) {
		Toast.makeText(context, messsage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showToastType(Context context, String message, String type) {
		showToastShort(context, message);
	}
}
