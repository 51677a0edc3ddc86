/*
 * Drives the voice recording popup on Robolectric's paused main looper. Advancing the clock shows
 * the elapsed whole seconds. A tap on the record state stops the timer and reveals submit. Submit
 * hands the duration and file path to the callback and dismisses the window. The setup method
 * clears both tap guards and releases any running slide, so that each test starts from fresh
 * shared state.
 */
package net.duohuo.magappx.common.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.DoubleClick;

@RunWith(RobolectricTestRunner.class)
public class RecordPopWindowTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
		DoubleClick.reset();
		// an earlier test's slide left running would hold back this one's frames
		Server.letGo();
	}

	@Test
	public void aVoiceIsRecordedUntilTappedThenHandedOnWithItsLength() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		RecordPopWindow window = new RecordPopWindow(activity);
		final List<String> finished = new ArrayList<>();
		// The duration is cast to int and joined with the path, so one string checks both values.
		// After 2.55 s of clock the string must start with "2 ", so the cast drops the fraction.
		window.setFinishRecorderCallBack((duration, path) -> finished.add((int) duration + " " + path));
		window.show(activity);
		View content = window.getContentView();

		// idleFor moves the paused looper's clock ahead by 2550 ms and runs every task that falls
		// due in that span. The label shows whole seconds, so 2.55 s reads as 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2550));
		assertEquals("2''", ((TextView) content.findViewById(R.id.tv_time)).getText().toString());

		content.findViewById(R.id.iv_record_state).performClick();
		// Runs the work the click posted before the tip and the submit button are read.
		ShadowLooper.idleMainLooper();
		assertEquals("点击播放试听", ((TextView) content.findViewById(R.id.tv_tip)).getText().toString());
		assertEquals(View.VISIBLE, content.findViewById(R.id.tv_submit).getVisibility());
		// stopped: the time no longer runs
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2''", ((TextView) content.findViewById(R.id.tv_time)).getText().toString());

		content.findViewById(R.id.tv_submit).performClick();
		assertEquals(1, finished.size());
		assertTrue(finished.get(0), finished.get(0).startsWith("2 ") && finished.get(0).endsWith(".m4a"));
		// isShowing is checked only after 300 ms of clock, so the dismissal may run later on the
		// looper rather than inside the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(window.isShowing());
	}
}
