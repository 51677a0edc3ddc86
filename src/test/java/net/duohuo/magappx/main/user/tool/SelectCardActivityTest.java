/*
 * Opens the card picker with from=single, waits for the single card in the reply, and taps it to
 * check the SendTicketActivity intent: type card, from passed through, and the Card as a
 * serializable extra. A send_card_success_close event on the shared bus then finishes the picker.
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
import net.duohuo.magappx.main.user.model.Card;

@RunWith(RobolectricTestRunner.class)
public class SelectCardActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theChosenCardGoesToTheSendingScreenWhichClosesThisOneOnceSent() throws Exception {
		server.reply("mag/user/v1/Card/getUserCardList", "{'success':true,'list':[{'id':'c7','name':'会员卡','num':3}]}");
		// The from extra given here must come back unchanged in the intent for the send screen.
		final SelectCardActivity activity = Robolectric.buildActivity(SelectCardActivity.class, new Intent().putExtra("from", "single")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// The wrapped adapter is unwrapped so the count covers only the cards.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 1);
		// Cards are requested with type=2; the ticket picker uses type=1 on the same endpoint.
		assertTrue(server.log().contains("GET /mag/user/v1/Card/getUserCardList {type=2, p=1}"));

		// getView builds a row outside the list, and clicking that row is enough to start the send
		// screen.
		rows.getView(0, null, list).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendTicketActivity.class.getName(), send.getComponent().getClassName());
		assertEquals("card", send.getStringExtra("type"));
		assertEquals("single", send.getStringExtra("from"));
		// The extra is read back as a Card and matched by its id, c7.
		assertEquals("c7", ((Card) send.getSerializableExtra("card")).getId());

		// Firing on the shared EventBus finishes the picker, and the finish is waited for.
		Ioc.get(EventBus.class).fireEvent("send_card_success_close");
		Server.await(() -> activity.isFinishing());
	}
}
