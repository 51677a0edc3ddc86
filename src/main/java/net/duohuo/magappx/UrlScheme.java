package net.duohuo.magappx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.activity.FragmentHolderActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Opens a link: a link of the app's own scheme, such as "magapp://userHome?userId=5", opens the
 * screen that UrlSchemeProxy holds under that name with the query's parameters as extras, or a
 * name that only a fragment has, such as "magapp://groupTree?type=1", the holder screen of that
 * fragment with them as its arguments; any other link opens in the browser.
 */
public class UrlScheme {

	public static final String appcode = "magapp";

	public static void toUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent;
		if (url.startsWith(appcode + "://")) {
			String name = StringUtils.substringBefore(StringUtils.substringAfter(url, "://"), "?");
			Class clazz = UrlSchemeProxy.urlToActivity(name);
			Bundle params = getParamMap(url);
			if (clazz == null && UrlSchemeProxy.urlToFragment(name) != null) {
				clazz = FragmentHolderActivity.class;
				params.putString(FragmentHolderActivity.NAME, name);
			}
			// a name that no screen has opens nothing
			if (clazz == null) {
				return;
			}
			intent = new Intent(context, clazz);
			intent.putExtras(params);
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The query parameters of a link, decoded, as strings: "a://b?x=1&y=%E4%BD%A0" gives x "1" and
	 * y "你". A link without a query gives an empty bundle.
	 */
	public static Bundle getParamMap(String url) {
		Bundle bundle = new Bundle();
		if (url == null || !url.contains("?")) {
			return bundle;
		}
		for (String pair : StringUtils.substringAfter(url, "?").split("&")) {
			if (TextUtils.isEmpty(pair)) {
				continue;
			}
			String key = StringUtils.substringBefore(pair, "=");
			String value = StringUtils.substringAfter(pair, "=");
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// a value that is not well encoded stays as it is
			}
			bundle.putString(key, value);
		}
		return bundle;
	}
}
