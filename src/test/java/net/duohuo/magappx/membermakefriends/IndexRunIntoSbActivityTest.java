/*
 * Drives the card screen, which loads its cards from meetList and sends each like or super like to
 * meetLike. A super like that the server refuses keeps the card and shows the server's msg in an
 * IndexRunIntoSbPopwindow. A plain like answered with is_pair 1 then shows the pair box, and
 * because the list held only one card, the no-card box shows as well.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.popuview.IndexRunIntoSbPopwindow;

@RunWith(RobolectricTestRunner.class)
public class IndexRunIntoSbActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aRefusedSuperLikeShowsTheOfferAndALikedBackCardIsAPair() throws Exception {
		server.reply("mag/meet/v1/Meet/meetList", "{'success':true,'data':{'is_perfect':'1','list':[{'user_id':'5','name':'阿青','pic':'http://m.app.example/5.png'}]}}");
		server.reply("mag/meet/v1/Meet/meetLike", "{'success':false,'msg':'今日超级喜欢已用完'}");
		IndexRunIntoSbActivity activity = Robolectric.setupActivity(IndexRunIntoSbActivity.class);
		RecyclerView cards = activity.findViewById(R.id.recycler);
		// The card list loads asynchronously, so the test waits until the adapter holds the one
		// listed user.
		Server.await(() -> cards.getAdapter().getItemCount() == 1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.card_box).getVisibility());

		activity.findViewById(R.id.superlike).performClick();
		Server.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof IndexRunIntoSbPopwindow);
		// The popup's connect text is the msg field of the refused reply, word for word.
		assertEquals("今日超级喜欢已用完", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.connect)).getText().toString());
		// A refused super like leaves the card in place.
		assertEquals(1, cards.getAdapter().getItemCount());

		// Resetting between the two taps lets the like click reach its listener right after the
		// superlike tap.
		Debounce.reset();
		// The same endpoint is answered again, now with a success that reports a pair.
		server.reply("mag/meet/v1/Meet/meetLike", "{'success':true,'data':{'is_pair':'1'}}");
		activity.findViewById(R.id.like).performClick();
		Server.await(() -> activity.findViewById(R.id.pair_box).getVisibility() == View.VISIBLE);
		// A plain like posts type=1 together with the card's user_id, 5.
		assertTrue(server.log().contains("POST /mag/meet/v1/Meet/meetLike {user_id=5, type=1}"));
		// With the only card liked away, the no-card box shows behind the pair box.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_card_box).getVisibility());
	}
}
