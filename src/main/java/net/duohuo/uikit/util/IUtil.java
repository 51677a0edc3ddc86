/*
 * Caches the display metrics and the status bar height in static fields that init refreshes. The
 * size getters fall back to the application's metrics before any init. The soft keyboard helpers
 * ask the input method manager through the view's context.
 */
package net.duohuo.uikit.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.duohuo.dhroid.ioc.Ioc;

/**
 * 屏幕尺寸和软键盘，UI库用
 *
 */
public class IUtil {

	static DisplayMetrics metrics;

	/**
	 * Stays 0 until init finds the system dimension.
	 */
	static int statusHeight;

	/**
	 * 记下屏幕尺寸和状态栏高度，每个界面创建时调用
	 */
	public static void init(Activity activity) {
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// getIdentifier returns 0 when the resource is absent, and the stored height is then left
		// unchanged.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			statusHeight = activity.getResources().getDimensionPixelSize(id);
		}
	}

	static DisplayMetrics metrics() {
		// 还没有界面调用init时取应用的尺寸
		if (metrics == null) {
			// Before any init, the application context's metrics are read on every call.
			return Ioc.getApplicationContext().getResources().getDisplayMetrics();
		}
		return metrics;
	}

	public static int getDisplayWidth() {
		return metrics().widthPixels;
	}

	public static int getDisplayHeight() {
		return metrics().heightPixels;
	}

	public static int getStatusHeight() {
		return statusHeight;
	}

	public static void showSoftInput(View view) {
		view.requestFocus();
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hidenSoftInput(View view) {
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
