/*
 * Checks the red packet popup's two outcomes for the openRedPacket request. A data value of 1
 * calls the listener and opens the packet's link. A value of 0 shows a sold-out message and the
 * detail view, and hides the open button. Before each test, openThePacket builds a popup from a
 * RedPacketItem whose type and type_value become the request's parameters, and shows it on a fresh
 * activity.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Debounce;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.model.RedPacketItem;

@RunWith(RobolectricTestRunner.class)
public class RedPacketPopupWindowTest {
	@Rule
	public Server server = new Server();

	/**
	 * Set anew by openThePacket before every test, so the two tests share no activity or popup.
	 */
	Activity activity;
	RedPacketPopupWindow popup;

	@Before
	public void openThePacket() {
		Debounce.reset();
		activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		RedPacketItem item = new RedPacketItem();
		item.user_name = "小明";
		item.des = "恭喜发财";
		item.type = "thread";
		item.type_value = "9";
		item.link = "http://m.app.example/redpacket/9";
		popup = new RedPacketPopupWindow(activity, item);
		popup.show(activity);
	}

	@Test
	public void anOpenedPacketTellsTheListenerAndShowsItsPage() throws Exception {
		// With 'data':1 this reply counts as opened.
		server.reply("mag/common/v1/RedPacket/openRedPacket", "{'success':true,'data':1}");
		final List<String> opened = new ArrayList<>();
		// The listener is set before the tap, since the wait below ends only once it has been
		// called.
		popup.setOnClickRedPacketListener(() -> opened.add("opened"));
		popup.getContentView().findViewById(R.id.open).performClick();
		Server.await(() -> !opened.isEmpty());
		assertTrue(server.log().contains("POST /mag/common/v1/RedPacket/openRedPacket {type=thread, type_value=9}"));
		// The started intent's data is the item's link.
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://m.app.example/redpacket/9", page.getDataString());
	}

	@Test
	public void aPacketAlreadyGoneSaysSoAndOffersItsDetails() throws Exception {
		// With 'data':0 the same tap on open leads to the sold-out state instead.
		server.reply("mag/common/v1/RedPacket/openRedPacket", "{'success':true,'data':0}");
		final View detail = popup.getContentView().findViewById(R.id.detail);
		popup.getContentView().findViewById(R.id.open).performClick();
		// The detail view turning visible marks that the reply was handled. The message text and
		// the hidden open button are checked after it.
		Server.await(() -> detail.getVisibility() == View.VISIBLE);
		assertEquals("手慢了，红包派完了", ((TextView) popup.getContentView().findViewById(R.id.des)).getText().toString());
		assertEquals(View.GONE, popup.getContentView().findViewById(R.id.open).getVisibility());
	}
}
