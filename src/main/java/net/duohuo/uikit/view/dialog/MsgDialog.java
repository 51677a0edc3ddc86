/*
 * Shows a message dialog with an optional title, an HTML-rendered body and cancel and confirm
 * buttons, built from a custom layout in onCreate. The constructor stores the title, body and
 * callback. setButtonColorAndText and setContent only update fields, so they have an effect only
 * if called before the dialog is first created, which happens on the first show. Both buttons
 * dismiss the dialog, then report BUTTON_NEGATIVE or BUTTON_POSITIVE to the callback. show and
 * dismiss swallow any exception or error from the framework and request garbage collection
 * instead.
 */
package net.duohuo.uikit.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.dhroid.dialog.DialogCallBack;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;

public class MsgDialog extends AlertDialog {
	TextView contentV;
	String content;
	String title;
	DialogCallBack dialogCallBack;
	public TextView cancelV;
	public TextView confimV;
	Context mContext;
	boolean isLinkColor;
	String cancle;
	String confirm;

	public MsgDialog(Context context, String title, String content,
			DialogCallBack dialogCallBack) {
		super(context);
		mContext = context;
		this.content = content;
		this.title = title;
		this.dialogCallBack = dialogCallBack;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_dialog_msg);
		contentV = (TextView) findViewById(R.id.content);
		if (!TextUtils.isEmpty(title)) {
			ViewUtil.bindView(findViewById(R.id.title), title);
		}
		cancelV = (TextView) findViewById(R.id.cancel);
		confimV = (TextView) findViewById(R.id.confim);
		if (!TextUtils.isEmpty(content)) {
			contentV.setText(Html.fromHtml(content));
		}
		// Custom button labels are applied only together with the link color, so with isLinkColor
		// false the layout's own labels stay even if cancle and confirm were set.
		if (isLinkColor) {
			confimV.setText(confirm);
			cancelV.setText(cancle);
			confimV.setTextColor(mContext.getResources().getColor(
					R.color.link));
			cancelV.setTextColor(mContext.getResources().getColor(
					R.color.link));
		}
		cancelV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so the callback cannot rely on
				// it still being visible.
				dismiss();
				if (dialogCallBack != null) {
					dialogCallBack.onClick(DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});
		confimV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (dialogCallBack != null) {
					dialogCallBack.onClick(DialogInterface.BUTTON_POSITIVE);
				}
			}
		});

		// Without a callback nothing can react to cancel, so only the confirm button remains, and
		// it just closes the dialog.
		if (dialogCallBack == null) {
			cancelV.setVisibility(View.GONE);
		}
	}

	public void setButtonColorAndText(String cancle, String confirm,
			boolean isLinkColor) {
		this.cancle = cancle;
		this.confirm = confirm;
		this.isLinkColor = isLinkColor;
	}

	@Override
	public void show() {
		// Any throwable from showing is swallowed, so the caller is never told the dialog failed
		// to appear.
		try {
			super.show();
		} catch (Exception | java.lang.Error e) {
			System.gc();
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception | java.lang.Error e) {
			System.gc();
		}
	}

	/**
	 * Only stores the text, so after onCreate has run the visible body does not change.
	 */
	public void setContent(String content) {
		this.content = content;
	}

}
