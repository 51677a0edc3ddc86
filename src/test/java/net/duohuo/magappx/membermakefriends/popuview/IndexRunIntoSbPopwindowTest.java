/*
 * Builds the popup with an icon, the title "获取更多隐私权限" and the action text "开启会员", then checks both
 * texts. Tapping the action text dismisses the popup and runs the click callback once. Tapping
 * close dismisses it without running the callback.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.IndexRunIntoSbActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexRunIntoSbPopwindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theActionClosesThenRunsTheCallbackAndCloseOnlyCloses() {
		Activity activity = Robolectric.setupActivity(IndexRunIntoSbActivity.class);
		// As the asserts below show, the first string becomes the title and the last becomes the
		// action text.
		IndexRunIntoSbPopwindow card = new IndexRunIntoSbPopwindow(activity, activity.getResources().getDrawable(R.drawable.meet_pop_icon_pal), "获取更多隐私权限", "成为会员", "开启会员");
		final AtomicInteger calls = new AtomicInteger();
		card.addClickCallback(() -> calls.incrementAndGet());
		TextView text = card.getContentView().findViewById(R.id.text);
		assertEquals("开启会员", text.getText().toString());
		assertEquals("获取更多隐私权限", ((TextView) card.getContentView().findViewById(R.id.title)).getText().toString());

		card.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// The action text is the clickable action, not just a label.
		text.performClick();
		Debounce.reset();
		// Dismissal is immediate here; no looper time is needed, unlike the sheets that slide
		// away.
		assertFalse(card.isShowing());
		assertEquals(1, calls.get());

		card.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		card.getContentView().findViewById(R.id.close).performClick();
		assertFalse(card.isShowing());
		// Close leaves the count at 1, so it only dismisses.
		assertEquals(1, calls.get());
	}
}
