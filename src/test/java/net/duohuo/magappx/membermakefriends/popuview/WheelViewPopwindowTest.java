/*
 * Opens the weight wheel at 65 with a step of 1 and checks its layout, scroll position and
 * callback. The wheel's column holds 111 weights plus four blank rows, and its initial scroll puts
 * 65kg in the middle of the five visible rows. The starting value is not reported. A scroll that
 * stops a third of a row past 70kg snaps back to 70kg and reports "70kg" once. Confirm closes the
 * popup.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.MeetEditInfoActivity;
import net.duohuo.magappx.membermakefriends.view.WheelView;

@RunWith(RobolectricTestRunner.class)
public class WheelViewPopwindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theWheelStartsAtTheGivenWeightAndTellsEachNewOneItSettlesOn() {
		Activity activity = Robolectric.setupActivity(MeetEditInfoActivity.class);
		WheelViewPopwindow popup = new WheelViewPopwindow(activity, "体重", 65, 1);
		final List<String> told = new ArrayList<>();
		popup.addSetCallBack(item -> told.add(item));
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// Running the main looper lets the wheel lay out, so row heights and the initial scroll
		// are set before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("体重", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());

		WheelView wheel = popup.getContentView().findViewById(R.id.wheel_view_wv);
		ViewGroup column = (ViewGroup) wheel.getChildAt(0);
		// two blank rows above 40kg, so the row in the middle of the five shown is the chosen one
		assertEquals(111 + 4, column.getChildCount());
		int row = column.getChildAt(0).getHeight();
		// 65 - 40 = 25, so scrolling down 25 rows puts rows 25..29 on screen, and the middle one,
		// index 27, is 65kg.
		assertEquals(25 * row, wheel.getScrollY());
		// Index 2 is 40kg because of the two blank rows, so 65kg sits at 2 + 25.
		assertEquals("65kg", ((TextView) column.getChildAt(2 + 25)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Letting 200 ms pass without a report shows that the starting value is not announced.
		assertEquals(0, told.size());

		// Stopping a third of a row past 30 rows rounds to the nearer row, 30, which is 40 + 30 =
		// 70kg.
		wheel.scrollTo(0, 30 * row + row / 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("[70kg]", told.toString());
		// The wheel snaps to an exact row offset once it settles.
		assertEquals(30 * row, wheel.getScrollY());

		popup.getContentView().findViewById(R.id.confirm).performClick();
		assertFalse(popup.isShowing());
	}
}
