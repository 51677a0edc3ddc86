/*
 * Checks that one tap on the login hint popup's open button starts LoginActivity and dismisses the
 * popup. The debounce is reset before the test.
 */
package net.duohuo.magappx.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginHintPopupWindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theHintOpensTheLoginScreenAndCloses() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		LoginHintPopupWindow hint = new LoginHintPopupWindow(activity);
		hint.show(activity);
		hint.getContentView().findViewById(R.id.open).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The popup has stopped showing as soon as the click returns, with no looper idling in
		// between.
		assertFalse(hint.isShowing());
	}
}
