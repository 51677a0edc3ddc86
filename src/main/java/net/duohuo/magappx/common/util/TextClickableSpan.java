package net.duohuo.magappx.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

/**
 * A piece of text that opens a link when tapped, in the link colour and not underlined.
 */
public class TextClickableSpan extends ClickableSpan {

	Context context;
	String url;

	public TextClickableSpan(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		UrlScheme.toUrl(context, url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ContextCompat.getColor(context, R.color.link));
		ds.setUnderlineText(false);
	}
}
