/*
 * Sends a ticket held three times. A send_card_success listener records what the activity
 * broadcasts; the activity is built from an intent carrying the Ticket; the amount field is tried
 * first with 5, which is refused, and then with 2, which sends cardGiveSend. The test then checks
 * the request, the broadcast sender id and that the screen finishes.
 */
package net.duohuo.magappx.main.user.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Debounce;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.Ticket;

@RunWith(RobolectricTestRunner.class)
public class SendTicketActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void sendsNoMoreTicketsThanHeldAndTellsTheChatWhatWasSent() throws Exception {
		server.reply("mag/user/v1/Card/cardGiveSend", "{'success':true,'data':{'id':'g1'}}");
		Ioc.init(RuntimeEnvironment.getApplication());
		UserPreference preference = Ioc.get(UserPreference.class);
		preference.setUserId(5);
		// The sender id 5 is committed so it can be read back from the broadcast.
		preference.commit();
		final List<Object> sent = new ArrayList<>();
		// The listener is registered under the tag test before the activity exists, so the success
		// event is caught, and doInUI keeps the event's first parameter.
		Ioc.get(EventBus.class).registerListener("send_card_success", "test", new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				sent.add(event.getParams()[0]);
				// Returning the superclass result leaves the default handling in place.
				return super.doInUI(event);
			}
		});
		Ticket ticket = new Ticket();
		ticket.setId("t7");
		ticket.setName("满减券");
		ticket.setNum(3);
		// from is empty here, unlike the single value the pickers pass on.
		Intent intent = new Intent().putExtra("type", "ticket").putExtra("ticket", ticket).putExtra("from", "");
		final SendTicketActivity activity = Robolectric.buildActivity(SendTicketActivity.class, intent).setup().get();
		assertEquals("满减券", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		// A ticket shows the amount row.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.numlayout).getVisibility());

		((EditText) activity.findViewById(R.id.num)).setText("5");
		Debounce.reset();
		activity.findViewById(R.id.send).performClick();
		assertEquals("超出数量!", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.num)).setText("2");
		Debounce.reset();
		activity.findViewById(R.id.send).performClick();
		// The send is asynchronous, so the test waits until the listener has recorded the
		// broadcast.
		Server.await(() -> !sent.isEmpty());
		// Besides id and amount, the request carries the default description and give_type=1.
		assertTrue(server.log().contains("GET /mag/user/v1/Card/cardGiveSend {id=t7, num=2, des=送你一张优惠券~, give_type=1}"));
		// The broadcast parameter is a fastjson JSONObject whose user_id is the sender's id, 5.
		assertEquals(5, ((JSONObject) sent.get(0)).getIntValue("user_id"));
		assertTrue(activity.isFinishing());
	}
}
