/*
 * A full-screen popup that lets the user pick near-user filters from three option groups. The
 * constructor builds the window and wires up its buttons. Each option tap records the chosen value
 * in map under its group's tag, and the yes button passes that map to the callback. The same map
 * is kept for the dialog's whole life, so earlier choices stay in it when the dialog is shown
 * again.
 */
package net.duohuo.magapp.activity.user.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magapp.hiyili.R;

/**
 * 附近用户的帅选框
 * 
 */
public class NearPopFilterDialog {

	PopupWindow window;
	Activity activity;
	int id = 16811537;
	View v;
	/**
	 * Maps each group's tag to the tag of the option picked in it.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	OnFilterCallBack onFilterCallBack;

	public NearPopFilterDialog(Activity activity, OnFilterCallBack callBack) {
		this.activity = activity;
		this.onFilterCallBack = callBack;
		v = LayoutInflater.from(activity).inflate(R.layout.user_near_pop, null);

		window = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

		// A tap on the dimmed area around the content box closes the popup, while the box itself
		// swallows its own taps.
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		v.findViewById(R.id.box).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拦截点击，防止点内容区时关闭弹窗
			}
		});
		v.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		v.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NearPopFilterDialog.this.onFilterCallBack != null) {
					// The live map is passed, not a copy, so it holds only the groups the user has
					// touched.
					NearPopFilterDialog.this.onFilterCallBack.onFilter(map);
				}
				window.dismiss();
			}
		});
		addClickEvent(R.id.sexbox);
		addClickEvent(R.id.typebox);
		addClickEvent(R.id.activetimebox);

	}

	/**
	 * Only the children at even indexes (0, 2, 4, …) become options; the children in between get
	 * no listener.
	 */
	public void addClickEvent(int id) {
		ViewGroup vb = (ViewGroup) v.findViewById(id);
		for (int i = 0; i < vb.getChildCount(); i = i + 2) {
			View child = vb.getChildAt(i);
			child.setOnClickListener(onpick);
		}
	}

	OnClickListener onpick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ViewGroup parent = (ViewGroup) v.getParent();
			// Highlights the tapped option and clears the other options in the same group; tapping
			// the child at index 2 colours it and makes those at 0 and 4 transparent.
			for (int i = 0; i < parent.getChildCount(); i = i + 2) {
				TextView view = (TextView) parent.getChildAt(i);
				view.setBackgroundColor(parent.indexOfChild(v) == i ? Color
						.parseColor("#EEEEEE") : Color.TRANSPARENT);
			}
			// A second pick in the same group overwrites the first, so each group keeps at most
			// one value.
			map.put((String) parent.getTag(), (String) v.getTag());
		}
	};

	public static interface OnFilterCallBack {
		public void onFilter(Map<String, Object> filters);
	}

	public void show() {
		// The popup is centred on the activity's decor view and fills the window.
		window.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

}
