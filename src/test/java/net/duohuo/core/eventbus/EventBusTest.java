/*
 * Checks EventBus delivery through the main looper, which is idled after each step. An event fired
 * with no listener is kept until one registers, unless it is cleared first. Listeners of an event
 * are called until one returns true.
 */
package net.duohuo.core.eventbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
	final List<String> heard = new ArrayList<>();

	/**
	 * Records the listener name, the event name and its first param if there is one, and returns
	 * consume as the listener's answer.
	 */
	OnEventListener listener(final String name, final boolean consume) {
		return new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				heard.add(name + ":" + event.getName() + (event.getParams().length > 0 ? event.getParams()[0] : ""));
				return consume;
			}
		};
	}

	@Test
	public void eventsWaitForAListenerUntilClearedAndStopWhereConsumed() {
		EventBus bus = new EventBus();
		bus.fireEvent("loginOut");
		bus.fireEvent("send_card_success", 2);
		shadowOf(Looper.getMainLooper()).idle();
		// loginOut, fired earlier with no listener, is dropped here, so only the kept
		// send_card_success with param 2 reaches a new listener.
		bus.clearEvents("loginOut");
		bus.registerListener("loginOut", "UserInfoActivity", listener("info", false));
		bus.registerListener("send_card_success", "SelectCardActivity", listener("card", false));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("card:send_card_success2"), heard);

		heard.clear();
		// The key "UserInfoActivity" is registered again, and "info" is never heard, so the new
		// listener replaces the old one; info2 returns true, so setting is not called.
		bus.registerListener("loginOut", "UserInfoActivity", listener("info2", true));
		bus.registerListener("loginOut", "SettingActivity", listener("setting", false));
		bus.fireEvent("loginOut");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("info2:loginOut"), heard);

		heard.clear();
		// Removing the key removes info2, so setting hears the event now.
		bus.unregisterListener("loginOut", "UserInfoActivity");
		bus.fireEvent("loginOut");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("setting:loginOut"), heard);
	}
}
