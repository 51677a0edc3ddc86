/*
 * Checks the action sheet of the friend index screen. The site key is stored before the sheet is
 * built, and the built sheet shows its word_of_command row. Tapping report tells the callback
 * once, and the sheet stays showing until 300 ms of main-looper time lets its slide-out finish.
 * Cancel closes the sheet the same way without telling the callback anything.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import butterknife.internal.Debounce;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.FriendIndexActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendIndexPopupWindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
		// an earlier test's slide left running would hold back this one's frames
		Server.letGo();
	}

	@Test
	public void anActionIsToldThenTheSheetSlidesAwayAndCancelTellsNothing() {
		Activity activity = Robolectric.setupActivity(FriendIndexActivity.class);
		// commit() writes the value before the next line builds the sheet, where the command row's
		// visibility is checked.
		activity.getSharedPreferences("SiteConfig", Context.MODE_PRIVATE).edit().putString("ksw_app_key", "1").commit();
		// Each callback appends its name, so a final "report " proves that exactly one call was
		// made and which one it was.
		final StringBuilder told = new StringBuilder();
		FriendIndexPopupWindow sheet = new FriendIndexPopupWindow(activity, new FriendIndexPopupWindow.FriendIndexActionCallback() {
			public void cardAction() { told.append("card "); }
			public void chatAction() { told.append("chat "); }
			public void reportAction() { told.append("report "); }
			public void commandAction() { told.append("command "); }
		});
		assertEquals(View.VISIBLE, sheet.getContentView().findViewById(R.id.word_of_command).getVisibility());
		sheet.show(activity);
		sheet.getContentView().findViewById(R.id.report).performClick();
		Debounce.reset();
		assertEquals("report ", told.toString());
		// Right after the tap the sheet is still showing, because dismissal waits for the slide.
		assertTrue(sheet.isShowing());
		// Advancing the main looper by 300 ms runs the slide to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(sheet.isShowing());

		sheet.show(activity);
		sheet.getContentView().findViewById(R.id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(sheet.isShowing());
		// Cancel added nothing, so the record still holds only the earlier report.
		assertEquals("report ", told.toString());
	}
}
