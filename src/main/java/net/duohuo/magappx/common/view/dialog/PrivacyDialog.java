/*
 * Shows a consent dialog with a title, a body and two buttons, built from a layout in onCreate; it
 * is not cancelable by default. Either button dismisses the dialog first and then reports
 * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE to the DialogCallBack, if one was given. When
 * the body is longer than ten characters, its tail becomes two tappable link spans. show and
 * dismiss swallow any Exception or Error from the platform and request garbage collection instead.
 */
package net.duohuo.magappx.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.util.TextClickableSpan;

public class PrivacyDialog extends AlertDialog {

    Context mContext;
    DialogCallBack dialogCallBack;

    CharSequence title;
    CharSequence content;
    TextView contentV;
    TextView titleV;
    public TextView cancelV;
    public TextView confirmV;
    /**
     * Both default labels are non-empty, so both buttons start visible in onCreate; cancel is
     * hidden later only when there is no callback.
     */
    CharSequence negativeButton = "仅浏览";
    CharSequence positiveButton = "同意";

    public PrivacyDialog(Context context, CharSequence title, CharSequence content, DialogCallBack dialogCallBack) {
        super(context);
        mContext = context;
        this.content = content;
        this.title = title;
        this.dialogCallBack = dialogCallBack;
        // With setCancelable(false) the back key does not close the dialog, so the user must press
        // a button; the second constructor lets the caller choose.
        setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public PrivacyDialog(Context context, CharSequence title, CharSequence content, boolean cancelable, DialogCallBack dialogCallBack) {
        super(context);
        mContext = context;
        this.content = content;
        this.title = title;
        this.dialogCallBack = dialogCallBack;
        setCancelable(cancelable);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_msg);
        contentV = (TextView) findViewById(net.duohuo.core.R.id.content);
        titleV = (TextView) findViewById(net.duohuo.core.R.id.title);
        // An empty title or content keeps whatever text the layout already defines, and the link
        // logic below reads the view's text, not the content field.
        if (!TextUtils.isEmpty(title)) {
            titleV.setText(title);
        }
        cancelV = (TextView) findViewById(R.id.cancel);
        confirmV = (TextView) findViewById(R.id.confirm);
        if (!TextUtils.isEmpty(content)) {
            contentV.setText(content);
        }
        boolean hasConfirm = !TextUtils.isEmpty(positiveButton);
        confirmV.setVisibility(hasConfirm ? View.VISIBLE : View.GONE);
        confirmV.setText(positiveButton);
        boolean hasCancel = !TextUtils.isEmpty(negativeButton);
        cancelV.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        cancelV.setText(negativeButton);
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onClick(DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        confirmV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both listeners dismissal comes before the callback, and a null callback still
                // closes the dialog.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onClick(DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // Without a callback the cancel button is hidden, leaving only confirm, which still
        // dismisses.
        if (dialogCallBack == null) {
            cancelV.setVisibility(View.GONE);
        }

        // The last four characters link to the privacy policy, the four before them to the user agreement
        if(contentV.getText().length() > 10){
            SpannableStringBuilder builder = new SpannableStringBuilder(contentV.getText());
            builder.setSpan(new TextClickableSpan(mContext, API.User.privacy), contentV.getText().length() - 4, contentV.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextClickableSpan(mContext, "https://m.app.example/mag/user/v1/user/userAgreement"), contentV.getText().length() - 10, contentV.getText().length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps to the clickable spans; without it they would render
            // but not respond. The transparent highlight avoids a colored flash on tap.
            contentV.setMovementMethod(LinkMovementMethod.getInstance());
            contentV.setText(builder);
            contentV.setHighlightColor(Color.TRANSPARENT);
            contentV.setGravity(Gravity.LEFT);
        }
    }


    @Override
    public void show() {
        // Any Exception or Error from super.show() is swallowed and only a garbage collection is
        // requested, so the caller never sees a failure and the dialog simply does not appear.
        try {
            super.show();
        }catch (Exception e){
            System.gc();
        }catch (Error e){
            System.gc();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            System.gc();
        }catch (Error e){
            System.gc();
        }
    }
}
