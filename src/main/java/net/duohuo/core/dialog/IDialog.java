package net.duohuo.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialogs and toasts; Ioc.get(IDialog.class) gives the app's implementation.
 */
public interface IDialog {

    Dialog showDialog(Context context, String title, String message, DialogCallBack callBack);

    void showToastShort(Context context, String message);

    void showToastLong(Context context, String message);
}
