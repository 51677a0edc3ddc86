/*
 * Opens the ticket picker with from=single, waits for the single ticket in the reply, and taps it
 * to check the SendTicketActivity intent: type ticket, from passed through, and the Ticket as a
 * serializable extra under the key ticket. The same send_card_success_close event that closes the
 * card picker then finishes this screen.
 */
package net.duohuo.magappx.main.user.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.Ticket;

@RunWith(RobolectricTestRunner.class)
public class SelectTicketActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theChosenTicketGoesToTheSendingScreenWhichClosesThisOneOnceSent() throws Exception {
		server.reply("mag/user/v1/Card/getUserCardList", "{'success':true,'list':[{'id':'t7','name':'优惠券','num':3}]}");
		// The from extra is expected back unchanged in the intent for the send screen.
		final SelectTicketActivity activity = Robolectric.buildActivity(SelectTicketActivity.class, new Intent().putExtra("from", "single")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 1);
		// Tickets use type=1 on getUserCardList, where cards use type=2.
		assertTrue(server.log().contains("GET /mag/user/v1/Card/getUserCardList {type=1, p=1}"));

		// Clicking a row built by getView starts the send screen.
		rows.getView(0, null, list).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendTicketActivity.class.getName(), send.getComponent().getClassName());
		// The type extra is ticket, and the object travels under the key ticket rather than card.
		assertEquals("ticket", send.getStringExtra("type"));
		assertEquals("single", send.getStringExtra("from"));
		// The extra is read back as a Ticket and matched by its id, t7.
		assertEquals("t7", ((Ticket) send.getSerializableExtra("ticket")).getId());

		// Closing is triggered by the event name shared with the card picker.
		Ioc.get(EventBus.class).fireEvent("send_card_success_close");
		Server.await(() -> activity.isFinishing());
	}
}
