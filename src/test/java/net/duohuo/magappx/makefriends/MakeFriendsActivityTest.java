/*
 * Plays through the dating cards: one card loads from datingList, liking it posts datingLike with
 * type 1, and a reply with is_pair 1 shows the pair banner with the other user's name. Start chat
 * on the banner opens MeetPairSuccessActivity for that user, and look again asks for the list once
 * more.
 */
package net.duohuo.magappx.makefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.membermakefriends.MeetPairSuccessActivity;

@RunWith(RobolectricTestRunner.class)
public class MakeFriendsActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aLikedBackCardIsAPairFromWhichAChatStarts() throws Exception {
		server.reply("mag/dating/v1/Dating/datingList", "{'success':true,'data':{'is_perfect':'1','list':[{'user_id':'9','name':'小林','pic':'http://m.app.example/9.png'}]}}");
		server.reply("mag/dating/v1/Dating/datingLike", "{'success':true,'data':{'is_pair':'1'}}");
		MakeFriendsActivity activity = Robolectric.setupActivity(MakeFriendsActivity.class);
		RecyclerView cards = activity.findViewById(R.id.recycler);
		// The card list loads asynchronously, so the test waits for one item in the adapter.
		Server.await(() -> cards.getAdapter().getItemCount() == 1);

		activity.findViewById(R.id.like).performClick();
		Server.await(() -> activity.findViewById(R.id.pair_success).getVisibility() == View.VISIBLE);
		// The like carries the card's user_id 9 with type 1.
		assertTrue(server.log().contains("POST /mag/dating/v1/Dating/datingLike {user_id=9, type=1}"));
		assertEquals("你和小林互相喜欢了", ((TextView) activity.findViewById(R.id.pair_success_text)).getText().toString());
		// default_page is visible together with the pair banner.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.default_page).getVisibility());

		activity.findViewById(R.id.start_chat).performClick();
		Intent pair = shadowOf(activity).getNextStartedActivity();
		assertEquals(MeetPairSuccessActivity.class.getName(), pair.getComponent().getClassName());
		// The userId extra is the string "9" taken from the card.
		assertEquals("9", pair.getStringExtra("userId"));

		Debounce.reset();
		activity.findViewById(R.id.look_again).performClick();
		// Splitting the log on datingList gives 3 pieces only when the word appears twice, which
		// means the first load plus the reload.
		Server.await(() -> server.log().split("datingList").length == 3);
	}
}
