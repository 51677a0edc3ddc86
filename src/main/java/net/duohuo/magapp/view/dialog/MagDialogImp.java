/*
 * Provides the app's own look for the dhroid DialogImpl calls. Message dialogs are MsgDialog,
 * progress dialogs are UIProgressDialog, and toasts take a Toast from Ioc and put the
 * ui_dialog_toast layout into it. The shorter overloads fill in defaults and pass to the fullest
 * one, so the real work sits in a single method for each kind. Every dialog is shown before it is
 * returned, so callers get back a dialog that is already visible.
 */
package net.duohuo.magapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.view.dialog.MsgDialog;
import net.duohuo.uikit.view.dialog.UIProgressDialog;

public class MagDialogImp extends DialogImpl{

	@Override
	public Dialog showDialog(Context context, int dialogType, String title, String message,
			DialogCallBack diaCallBack) {
		// The dialogType argument is not passed on, so every type produces the same MsgDialog.
		MsgDialog dialog = new MsgDialog(context, title ,message,diaCallBack);
		dialog.show();
		return dialog;
	}

	@Override
	public Dialog showDialog(Context context, String title, String message,
			DialogCallBack onAlertSelectId1) {
		// The type 1 passed here has no effect, because the five-argument overload ignores it.
		return showDialog(context, 1,title, message, onAlertSelectId1);
	}

	@Override
	public Dialog showProgressDialog(Context context, String title,
			String content) {
		// Only the content reaches UIProgressDialog. The title is dropped.
		UIProgressDialog progress = new UIProgressDialog(context,content);
		progress.show();
		return progress;
	}

	@Override
	public Dialog showProgressDialog(Context context, String content) {
		return showProgressDialog(context, "", content);
	}

	@Override
	public Dialog showProgressDialog(Context context) {
		return showProgressDialog(context,"加载中...");
	}

	@Override
	public void showToastShort(Context context, String messsage) {
		// A null or empty message shows nothing.
		if (!TextUtils.isEmpty(messsage)) {
			
			// The branch below handles a Toast with or without a view. With no view yet,
			// ui_dialog_toast is inflated and set on it. With a view, that view must already
			// contain ivory_toast_text, or text is null.
			Toast toast = Ioc.get(Toast.class);
			toast.setDuration(Toast.LENGTH_SHORT);
			View view = toast.getView();
			TextView text;
			if(view == null){
				View toastview = LayoutInflater.from(context).inflate(R.layout.ui_dialog_toast, null);
				text = (TextView) toastview.findViewById(R.id.ivory_toast_text);
				toast.setView(toastview);	
			}else{
				text = (TextView) view.findViewById(R.id.ivory_toast_text);
			}
			text.setText(messsage);
			toast.show();
		}
	}

	@Override
	public void showToastLong(Context context, String messsage) {
		if (!TextUtils.isEmpty(messsage)) {
			// Same as showToastShort except for the long duration.
			Toast toast = Ioc.get(Toast.class);
			toast.setDuration(Toast.LENGTH_LONG);
			View view = toast.getView();
			TextView text;
			if(view == null){
				View toastview = LayoutInflater.from(context).inflate(R.layout.ui_dialog_toast, null);
				text = (TextView) toastview.findViewById(R.id.ivory_toast_text);
				toast.setView(toastview);
			}else{
				text = (TextView) view.findViewById(R.id.ivory_toast_text);
			}
			text.setText(messsage);
			toast.show();
		}
	}

	@Override
	public void showToastType(Context context, String message, String type) {
		// The type is ignored, so every call gives a short toast.
		this.showToastShort(context, message);
	}

	@Override
	public Dialog showItemDialog(Context context, String title,
			CharSequence[] items, DialogCallBack diaCallBack) {
		// Passes straight to DialogImpl with nothing changed.
		return super.showItemDialog(context, title, items, diaCallBack);
	}
	
	
}
