/*
 * Checks the command-word share popup. On show it asks getCodeWord about the shared page, writes
 * the returned word into the content view and onto the clipboard. Its WeChat button then starts an
 * intent into the WeChat package. The Share carries two addresses, and the log check shows which
 * one the request uses.
 */
package net.duohuo.magappx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.share.Share;

@RunWith(RobolectricTestRunner.class)
public class ShareWordOfCommandPopwindowTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void theCommandWordOfASharedPageIsShownAndCopiedThenWeChatOpens() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Ioc.init(activity);
		// The code word in this reply is what both the content view and the clipboard must hold.
		server.reply("mag/operative/v1/CodeWord/getCodeWord", "{'success':true,'data':{'code_word':'￥AbC123￥'}}");
		Share share = new Share();
		share.title = "春游";
		share.url = "http://m.app.example/t/1?from=share";
		// url and originalUrl differ only by the from=share query, so the logged link shows which
		// of the two was sent.
		share.originalUrl = "http://m.app.example/t/1";
		share.pic = "http://m.app.example/1.jpg";
		ShareWordOfCommandPopwindow popwindow = new ShareWordOfCommandPopwindow(activity, share);
		popwindow.show(activity);
		final TextView content = (TextView) popwindow.getContentView().findViewById(R.id.content);
		// The word arrives after show returns; the wait ends once the content view has any text.
		Server.await(() -> content.getText().length() > 0);

		assertEquals("￥AbC123￥", content.getText().toString());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("￥AbC123￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// the page's own address is asked for, not the shared one
		assertTrue(server.log().contains("link=http://m.app.example/t/1,"));

		popwindow.getContentView().findViewById(R.id.wx_friend).performClick();
		Intent wechat = shadowOf(activity).getNextStartedActivity();
		// The check is on the component's package, com.tencent.mm, which is WeChat's package name.
		assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
	}
}
