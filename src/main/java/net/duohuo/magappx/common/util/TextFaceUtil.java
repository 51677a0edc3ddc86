package net.duohuo.magappx.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

/**
 * Marks in the texts of posts and comment bars, drawn as icons and coloured labels.
 */
public class TextFaceUtil {

	static final Pattern TOPIC = Pattern.compile("#[^#]+#");

	/**
	 * A comment hint such as "C 说点什么吧…": its leading "C" is drawn as the text icon.
	 */
	public static CharSequence parseCommentHint(String hint) {
		SpannableString ss = new SpannableString(hint);
		if (hint.startsWith("C")) {
			ss.setSpan(new ImageSpan(Ioc.getApplicationContext(), R.drawable.icon_text, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	/**
	 * A post's title with its topics ("#旅行#") in the link colour, after a "置顶" label when top
	 * is 1 and an "精华" label when essence is 1.
	 */
	public static CharSequence parseTopicAndTopLink(String title, int top, int essence) {
		Context context = Ioc.getApplicationContext();
		int color = ContextCompat.getColor(context, R.color.link);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (top == 1) {
			label(builder, "置顶", color);
		}
		if (essence == 1) {
			label(builder, "精华", color);
		}
		int start = builder.length();
		builder.append(title == null ? "" : title);
		Matcher matcher = TOPIC.matcher(builder.subSequence(start, builder.length()));
		while (matcher.find()) {
			builder.setSpan(new ForegroundColorSpan(color), start + matcher.start(), start + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	static void label(SpannableStringBuilder builder, String label, int color) {
		int start = builder.length();
		builder.append(label);
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(" ");
	}
}
