/*
 * Opens a received ticket message from its infos JSON, claims it, and checks what follows: the
 * receiveCard request, a flag for the message in the red_packet_ticket preferences, an OK result
 * that returns the same infos, and a started view of the claimed card.
 */
package net.duohuo.magappx.main.user.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class TicketOpenActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void claimsTheTicketOfTheMessageAndShowsWhatWasReceived() throws Exception {
		server.reply("mag/user/v1/Card/receiveCard", "{'success':true,'data':1}");
		// the chat that holds the message showed pictures before
		FrescoImageView.initFresco(RuntimeEnvironment.getApplication());
		// Single quotes are replaced by double quotes so that infos is valid JSON.
		String infos = "{'id':'c9','user_id':'user5','user_name':'小明','user_head':'','des':'送你一张会员卡','msgId':'m1','group_id':'g2'}".replace('\'', '"');
		final TicketOpenActivity activity = Robolectric.buildActivity(TicketOpenActivity.class, new Intent().putExtra("infos", infos)).setup().get();
		assertEquals("小明", ((TextView) activity.findViewById(R.id.name)).getText().toString());

		// Tapping getticket sends the claim, and the screen finishes once it succeeds.
		activity.findViewById(R.id.getticket).performClick();
		Server.await(() -> activity.isFinishing());
		// send_userid=5 comes from user_id user5 in infos, and group_id g2 is passed through.
		assertTrue(server.log().contains("GET /mag/user/v1/Card/receiveCard {id=c9, send_userid=5, group_id=g2}"));
		// The flag is keyed by the message's msgId, m1.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("red_packet_ticket", 0).getBoolean("m1", false));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result intent returns infos unchanged.
		assertEquals(infos, shadowOf(activity).getResultIntent().getStringExtra("infos"));
		// The card view URL ends with the claimed id, c9.
		assertEquals("https://m.site.example/mag/user/v1/card/receiveCardView?id=c9", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
