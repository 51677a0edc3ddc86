/*
 * The sheet is a focusable PopupWindow built from a layout: the constructor wires the two closing
 * areas, setItems fills the actions container with one row per choice, and show places it at the
 * bottom of the activity's window. Each row carries its own index, so the listener gets a position
 * and not the text of the choice.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * A sheet of choices that rises from the bottom of the screen; a choice tells the listener its
 * index and closes the sheet, as do "取消" and a tap above the sheet.
 */
public class ActionSheet extends PopupWindow {

	LinearLayout actionsV;
	OnActionClickListener<Integer> onActionClickListener;

	public ActionSheet(Context context) {
		// The window is display-wide and as tall as the screen, so the "top" area above the sheet
		// covers the rest of the screen and can catch the taps that close it.
		super(LayoutInflater.from(context).inflate(R.layout.action_sheet_layout, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A PopupWindow needs a background drawable to close on the back key and outside touches;
		// colour 0 keeps it fully transparent.
		setBackgroundDrawable(new ColorDrawable(0));
		actionsV = (LinearLayout) getContentView().findViewById(R.id.actions);
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		getContentView().findViewById(R.id.cancel).setOnClickListener(close);
		getContentView().findViewById(R.id.top).setOnClickListener(close);
	}

	public void setItems(String[] items) {
		// Clearing first makes a second call replace the choices rather than add to them.
		actionsV.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			// The index is the position in the array: for {"拍照", "相册"} a tap on "相册" reports 1.
			addItem(i, items[i], false);
		}
	}

	/**
	 * A single choice; a warning one, such as a deletion, shows in red.
	 */
	public void setItems(String item, boolean warning) {
		actionsV.removeAllViews();
		// A single choice always reports index 0.
		addItem(0, item, warning);
	}

	void addItem(final int index, String name, boolean warning) {
		// Inflating against actionsV without attaching gives the row LinearLayout params; it is
		// attached by addView at the end.
		View itemV = LayoutInflater.from(getContentView().getContext()).inflate(R.layout.action_sheet_item, actionsV, false);
		TextView nameV = (TextView) itemV.findViewById(R.id.name);
		nameV.setText(name);
		if (warning) {
			nameV.setTextColor(getContentView().getResources().getColor(R.color.short_red));
		}
		itemV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onActionClickListener != null) {
					// The listener runs before the sheet closes, and with no listener a tap still
					// closes it.
					onActionClickListener.onAction(index);
				}
				dismiss();
			}
		});
		actionsV.addView(itemV);
	}

	public void setOnActionClickListener(OnActionClickListener<Integer> onActionClickListener) {
		this.onActionClickListener = onActionClickListener;
	}

	public void show(Activity activity) {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public interface OnActionClickListener<T> {
		void onAction(T action);
	}
}
