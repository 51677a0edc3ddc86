/*
 * A progress dialog showing the given message; a touch outside does not dismiss it, while back can
 * still cancel it.
 */
package net.duohuo.magappx.chat.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的提示框
 */
public class CustomerDialog extends ProgressDialog {

    public CustomerDialog(Context context, String msg) {
        super(context);
        setMessage(msg);
        setCanceledOnTouchOutside(false);
    }
}
