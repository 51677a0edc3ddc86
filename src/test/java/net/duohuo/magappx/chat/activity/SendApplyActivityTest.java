/*
 * Opens the application-sent screen with content and des extras and checks that both texts are
 * shown. It then registers an apply_add_group listener on the event bus and taps finish. It
 * expects exactly one event to reach the listener and the activity to be finishing. No server rule
 * is needed, since the static Server.await only polls the listener's list.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class SendApplyActivityTest {

	@Before
	public void takeTaps() {
		// Resets the tap debounce so the finish tap is not dropped.
		Debounce.reset();
	}

	@Test
	public void theSentApplicationIsShownAndFinishingTellsTheOpener() throws Exception {
		SendApplyActivity activity = Robolectric.buildActivity(SendApplyActivity.class,
				new Intent().putExtra("content", "创建群组申请已发送").putExtra("des", "请耐心等待管理员审核通过")).setup().get();
		assertEquals("创建群组申请已发送", ((TextView) activity.findViewById(R.id.content)).getText().toString());
		assertEquals("请耐心等待管理员审核通过", ((TextView) activity.findViewById(R.id.des)).getText().toString());

		final List<Event> heard = new ArrayList<>();
		// The listener is registered under the key test and records every event it gets in heard.
		Ioc.get(EventBus.class).registerListener("apply_add_group", "test", new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				heard.add(event);
				return false;
			}
		});
		activity.findViewById(R.id.finish).performClick();
		// Exactly one event is expected, so a second fire of apply_add_group would keep the wait
		// from passing.
		Server.await(() -> heard.size() == 1);
		assertTrue(activity.isFinishing());
	}
}
