/*
 * Shows a translucent, untitled progress dialog from a custom layout, with an optional
 * HTML-rendered message. The message is read only in onCreate, so calling setContent after first
 * creation does not update the view. show and dismiss catch any throwable and call System.gc
 * instead of propagating it.
 */
package net.duohuo.uikit.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magapp.hiyili.R;

public class UIProgressDialog extends AlertDialog {
	String content;
	TextView contentV;
	Context mContext;

	public UIProgressDialog(Context context, String content) {
		super(context, R.style.Translucent_NoTitle);
		mContext = context;
		this.content = content;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_dialog_progress);
		contentV = (TextView) findViewById(R.id.content);
		// A null or empty message sets the text view to GONE, so it takes no space in the layout.
		if (!TextUtils.isEmpty(content)) {
			contentV.setVisibility(View.VISIBLE);
			contentV.setText(Html.fromHtml(content));
		} else {
			contentV.setVisibility(View.GONE);
		}

	}

	@Override
	public void show() {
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

	public void setContent(String content) {
		this.content = content;
	}
}
