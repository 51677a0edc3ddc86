/*
 * Tests the one-field editor opened with type 1 (title 交友昵称) or type 2 (title 关于我) and the given
 * text. Saving through navi_action_text finishes with RESULT_OK and the text in the data extra.
 * With type 2, more than 500 characters shows a toast and blocks saving; with type 1, 501
 * characters save. Leaving with unsaved changes asks first and finishes only after the positive
 * button.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class FriendAboutMeActivityTest {

	@Before
	public void takeTaps() {
		// Each test starts with Debounce reset so its first tap counts.
		Debounce.reset();
	}

	/**
	 * open builds the editor directly from type and text extras.
	 */
	FriendAboutMeActivity open(String type, String text) {
		return Robolectric.buildActivity(FriendAboutMeActivity.class, new Intent().putExtra("type", type).putExtra("text", text)).setup().get();
	}

	@Test
	public void anEditedAboutMeIsSavedBack() {
		FriendAboutMeActivity activity = open("2", "爱跑步");
		assertEquals("关于我", activity.getNavigator().getTitle());
		EditText edit = activity.findViewById(R.id.edit_text);
		assertEquals("爱跑步", edit.getText().toString());
		edit.setText("爱跑步，也爱读书");
		// navi_action_text is the save action in the navigation bar.
		activity.findViewById(R.id.navi_action_text).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The edited text goes back to the caller in the data extra.
		assertEquals("爱跑步，也爱读书", shadowOf(activity).getResultIntent().getStringExtra("data"));
	}

	@Test
	public void overFiveHundredIsRefusedAndLeavingUnsavedAsksFirst() {
		// a link without text opens an empty field
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// The link carries only type=2, and UrlScheme turns it into the intent the editor is
		// started with.
		UrlScheme.toUrl(from, UrlScheme.appcode + "://friendAboutMe?type=2");
		FriendAboutMeActivity activity = Robolectric.buildActivity(FriendAboutMeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		EditText edit = activity.findViewById(R.id.edit_text);
		// new char[501] holds 501 NUL characters, each replaced by 字, which makes one character
		// over 500; the toast appears as soon as the text is set.
		edit.setText(new String(new char[501]).replace('\0', '字'));
		assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.navi_action_text).performClick();
		// Saving is refused, so the screen stays open.
		assertFalse(activity.isFinishing());
		// Debounce is reset again because back is another tap.
		Debounce.reset();

		activity.findViewById(R.id.navi_back).performClick();
		// Back with changes does not finish at once but shows the confirmation dialog.
		assertFalse(activity.isFinishing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修改的内容暂未保存，是否要继续离开？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the positive button's handler run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aNicknameIsOneLineAndAnyLengthIsSaved() {
		FriendAboutMeActivity activity = open("1", "小明");
		assertEquals("交友昵称", activity.getNavigator().getTitle());
		EditText edit = activity.findViewById(R.id.edit_text);
		// The same 501-character length is saved when the type is 1.
		edit.setText(new String(new char[501]).replace('\0', 'a'));
		activity.findViewById(R.id.navi_action_text).performClick();
		assertTrue(activity.isFinishing());
	}
}
