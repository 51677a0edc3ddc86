/*
 * Two string helpers: camel case to underscore form, and HTML to styled text with a null input
 * treated as empty.
 */
package net.duohuo.core.util;

import android.text.Html;
import android.text.Spanned;

/**
 * String helpers.
 */
public class StrUtil {

    /**
     * "accessToken" gives "access_token"; a name without capitals stays as it is.
     */
    public static String camel2Underline(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                // Each capital becomes an underscore plus its lower case, so a leading capital
                // gets one too: "Name" gives "_name".
                builder.append('_').append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static Spanned htmlToSpan(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(html == null ? "" : html, imageGetter, tagHandler);
    }
}
