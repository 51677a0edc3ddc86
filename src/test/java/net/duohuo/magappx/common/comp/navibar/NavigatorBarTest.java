/*
 * Puts the navigator bar layout into a small MagBaseActivity subclass. It checks that the
 * activity's title shows on the bar, that an action text becomes visible and runs its listener,
 * that a tap on the bar itself calls the scroll-to-top callback, and that back finishes the
 * screen. Taps are recorded in one list, so the final assert also checks the order they ran in.
 */
package net.duohuo.magappx.common.comp.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ScollerTopCallback;

@RunWith(RobolectricTestRunner.class)
public class NavigatorBarTest {

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	/** A screen with the navigator bar, as the magappx screens have it. */
	public static class Screen extends MagBaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.include_navigator_bar);
			// The title is set on the activity; the bar's getTitle must report it.
			setTitle("文件");
		}
	}

	@Test
	public void theBarShowsTheTitleAndItsActionsRunAndBackCloses() {
		Screen screen = Robolectric.setupActivity(Screen.class);
		NavigatorBar bar = screen.getNavigator();
		assertEquals("文件", bar.getTitle());

		final List<String> taps = new ArrayList<>();
		bar.setActionText("完成", v -> taps.add("done"));
		TextView actionText = (TextView) screen.findViewById(R.id.navi_action_text);
		assertEquals(View.VISIBLE, actionText.getVisibility());
		actionText.performClick();
		// The callback is set after the action click, so "done" is expected before "top" in the
		// list.
		bar.setScollerToTopCallback(new ScollerTopCallback() {
			@Override
			public void scollToTop() {
				taps.add("top");
			}
		});
		// Work posted by the previous click is run before the next tap.
		ShadowLooper.idleMainLooper();
		// Tapping the bar itself, not a button on it, calls scollToTop.
		screen.findViewById(R.id.navi_bar).performClick();
		assertEquals("[done, top]", taps.toString());

		ShadowLooper.idleMainLooper();
		// Back is tapped after idling again. Finishing the screen is its only checked effect.
		screen.findViewById(R.id.navi_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
