/*
 * Binds a value to a view by the view's type. On a TextView a CharSequence keeps its styling,
 * other values use toString, and null becomes an empty string. An ImageView gets the value's text
 * as an image address through the shared ImageLoader, with null options when no fix is given.
 * Views of any other type are left unchanged.
 */
package net.duohuo.dhroid.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.ioc.Ioc;

/**
 * 把值放到view上：TextView显示文本，ImageView显示该地址的图片
 */
public class ViewUtil {

	public static void bindView(View v, Object value) {
		bindView(v, value, null);
	}

	/**
	 * fix不为null时值先经ValueFix改写，图片的显示选项也取自ValueFix
	 */
	public static void bindView(View v, Object value, String fix) {
		if (v == null) {
			return;
		}
		ValueFix valueFix = fix == null ? null : Ioc.get(ValueFix.class);
		if (valueFix != null) {
			value = valueFix.fix(value, fix);
		}
		if (v instanceof TextView) {
			((TextView) v).setText(value == null ? "" : value instanceof CharSequence ? (CharSequence) value
					: value.toString());
		} else if (v instanceof ImageView) {
			DisplayImageOptions options = valueFix == null ? null : valueFix.imageOptions(fix);
			ImageLoader.getInstance().displayImage(value == null ? null : value.toString(), (ImageView) v, options);
		}
	}
}
