/*
 * Popup with two text entries built in code. One runs a login check and, once logged in, opens
 * CirclePickActivity with type 1. The other opens NearUserActivity. Each entry dismisses the popup
 * before acting.
 */
package net.duohuo.magapp.activity.information.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.activity.circle.CirclePickActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.user.NearUserActivity;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.uikit.util.IUtil;

/**
 * 首页右上角的快捷入口：发布、附近的人
 */
public class IndexPopWindow extends PopupWindow {

	Activity mContext;

	public IndexPopWindow(Activity context) {
		super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mContext = context;
		// Being focusable and outside-touchable with a background set lets a tap outside or Back
		// close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xee333333));
		LinearLayout layout = (LinearLayout) getContentView();
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(item(context, "发布", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// 先选圈子再发布，要登录
				UserPerference.checkLogin(mContext, new LoginActivity.LoginCallBack() {
					@Override
					public void onLoginSuccess() {
						Intent it = new Intent(mContext, CirclePickActivity.class);
						it.putExtra("type", 1);
						mContext.startActivity(it);
					}

					@Override
					public void onLoginFail() {
					}
				});
			}
		}));
		layout.addView(item(context, "附近的人", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				mContext.startActivity(new Intent(mContext, NearUserActivity.class));
			}
		}));
	}

	private static TextView item(Context context, String text, View.OnClickListener onClick) {
		TextView v = new TextView(context);
		v.setText(text);
		v.setTextColor(Color.WHITE);
		v.setTextSize(15);
		int pad = DhUtil.dip2px(context, 12);
		// Horizontal padding is twice the vertical: 24 dp by 12 dp.
		v.setPadding(pad * 2, pad, pad * 2, pad);
		v.setOnClickListener(onClick);
		MagIUtil.touchAnimAlpha(v);
		return v;
	}

	/**
	 * 显示在右上角标题栏下
	 */
	public void show(Activity ac) {
		// Anchored top-right, 5 dp from the right edge. The y offset adds 48 dp to the status bar
		// height so the popup sits under the title bar.
		showAtLocation(ac.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT,
				DhUtil.dip2px(ac, 5), IUtil.getStatusHeight() + DhUtil.dip2px(ac, 48));
	}
}
