/*
 * Shows a two-button alert whose buttons both report the pressed button to a DialogCallBack, and
 * short or long toasts.
 */
package net.duohuo.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The IDialog that Ioc serves: a confirm dialog with "确定" and "取消", and plain toasts.
 */
public class DialogImpl implements IDialog {

    @Override
    public Dialog showDialog(Context context, String title, String message, final DialogCallBack callBack) {
        // One listener serves both buttons; which tells them apart, and the dialog closes after
        // either.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null callBack the buttons only close the dialog.
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        };
        // show() both displays the dialog and returns it, so the caller can dismiss it later.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
    }

    @Override
    public void showToastShort(Context context, String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastLong(Context context, String message) {
        // Same empty check as the short toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
