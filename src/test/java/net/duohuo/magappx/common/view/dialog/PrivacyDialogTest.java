/*
 * Checks the privacy dialog's policy link and its two answers. The content text carries two
 * clickable spans, and the later one opens API.User.privacy. The confirm button reports
 * BUTTON_POSITIVE and closes the dialog. The cancel button, labelled 仅浏览, reports BUTTON_NEGATIVE
 * and closes it. One callback collects the answers from both dialogs in the order they were given.
 */
package net.duohuo.magappx.common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

	@Test
	public void agreeingAndRefusingAreToldAndThePolicyOpensFromItsLink() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		final List<Integer> answers = new ArrayList<>();
		DialogCallBack callBack = new DialogCallBack() {
			@Override
			public void onClick(int which) {
				answers.add(which);
			}
		};
		PrivacyDialog agree = new PrivacyDialog(activity, "温馨提示", "使用前请阅读用户协议以及隐私政策", callBack);
		agree.show();
		TextView contentV = (TextView) agree.findViewById(R.id.content);
		ClickableSpan[] links = ((Spanned) contentV.getText()).getSpans(0, contentV.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		// The array order of the spans is not relied on. The span that starts later in the text is
		// taken as the policy link: if links[0] starts after links[1], policy is 0, otherwise 1.
		int policy = ((Spanned) contentV.getText()).getSpanStart(links[0]) > ((Spanned) contentV.getText()).getSpanStart(links[1]) ? 0 : 1;
		links[policy].onClick(contentV);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(API.User.privacy, opened.getDataString());

		// confirmV and cancelV are read as fields of the dialog, not looked up by id.
		agree.confirmV.performClick();
		assertFalse(agree.isShowing());

		PrivacyDialog refuse = new PrivacyDialog(activity, "温馨提示", "使用前请阅读用户协议以及隐私政策", callBack);
		refuse.show();
		assertEquals("仅浏览", refuse.cancelV.getText().toString());
		refuse.cancelV.performClick();
		assertFalse(refuse.isShowing());
		// Each tap adds its which value, confirm first, so the list reads positive then negative.
		assertEquals("[" + DialogInterface.BUTTON_POSITIVE + ", " + DialogInterface.BUTTON_NEGATIVE + "]", answers.toString());
	}
}
