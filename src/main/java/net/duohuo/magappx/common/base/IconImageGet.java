package net.duohuo.magappx.common.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Gives the icons that titles hold as &lt;img src="..."&gt;: the app's drawable named like the
 * source's file ("/face/face_001.png" gives face_001), at text size; a source the app has no
 * drawable for takes no room.
 */
public class IconImageGet implements Html.ImageGetter {

	static IconImageGet instance;

	public static IconImageGet instance() {
		if (instance == null) {
			instance = new IconImageGet();
		}
		return instance;
	}

	@Override
	public Drawable getDrawable(String source) {
		Context context = Ioc.getApplicationContext();
		String name = StringUtils.substringBefore(StringUtils.substringAfterLast("/" + source, "/"), ".");
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) {
			Drawable empty = new ColorDrawable(0);
			empty.setBounds(0, 0, 0, 0);
			return empty;
		}
		Drawable drawable = context.getResources().getDrawable(id);
		int size = IUtil.dip2px(context, 16);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}
}
