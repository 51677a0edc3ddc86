/*
 * Checks the points mall screens against canned replies. MailIndexActivity fills a goods grid from
 * the list of pro_cms_mallhome and a banner gallery from its jump_j15. A tap on either starts a
 * screen with that entry's jump_url as the "url" extra. MailDetailActivity's exchange button sends
 * a signed-out user to LoginActivity. With a token, the same button posts pro_user_exchange for
 * the "id" extra, shows the reply's msg as a toast and finishes.
 */
package net.duohuo.magapp.activity.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.core.Server;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
	@Rule
	public Server server = new Server();

	@Test
	public void indexFillsGoodsAndBannersAndOpensThem() throws Exception {
		server.reply("pro_cms_mallhome", "{'success':true,'list':[{'title':'水杯','credit_note':'100积分','click':3,'jump_url':'http://app.sample-site.example/g1'}],"
				+ "'jump_j15':[{'name':'新品','jump_url':'http://app.sample-site.example/b1'}]}");
		MailIndexActivity activity = Robolectric.buildActivity(MailIndexActivity.class).setup().get();
		// One reply fills both adapters, so once the gallery holds its banner the goods grid can
		// be checked too.
		Server.await(() -> activity.galleryAdapter.getCount() == 1);
		assertEquals(1, activity.adapter.getCount());
		// The row is built with no recycled view, so the adapter binds it from scratch against the
		// grid.
		View item = activity.adapter.getView(0, null, activity.gridView);
		// The click count of 3 is shown with a suffix rather than as a bare number.
		assertEquals("3人想要", ((TextView) item.findViewById(R.id.click)).getText().toString());
		item.findViewById(R.id.box).performClick();
		assertEquals("http://app.sample-site.example/g1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
		// A null view is enough here because the gallery resolves the entry by position 0.
		activity.galleryV.performItemClick(null, 0, 0);
		assertEquals("http://app.sample-site.example/b1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void exchangingAskLoginThenSendsTheGoods() throws Exception {
		server.reply("pro_user_exchange", "{'success':true,'msg':'兑换成功'}");
		Intent intent = new Intent().putExtra("url", "http://app.sample-site.example/g1").putExtra("id", "9");
		MailDetailActivity activity = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
		// No token is set yet, so the first tap only starts the login screen.
		activity.toorderV.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The token goes onto the instance Ioc.get returns, without a commit, and the second tap
		// sees it.
		Ioc.get(UserPerference.class).token = "tk";
		activity.toorderV.performClick();
		Server.await(() -> activity.isFinishing());
		// (?s) lets .* span the log's newlines; the body must carry contentid=9, taken from the
		// intent's "id" extra.
		assertTrue(server.log().matches("(?s).*POST /pro_user_exchange \\{.*contentid=9.*"));
		assertEquals("兑换成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString());
	}
}
