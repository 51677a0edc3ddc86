/*
 * Checks ShowListActivity opened through a "showList" link for circle 5: it loads the circle's
 * details from circleView for the title and its shows from contentList with order=new. The same
 * screen then joins the circle from the title bar, starts ShowPostActivity for a result from the
 * float button, and reloads the list when that activity returns RESULT_OK. Requests are checked
 * through the server log, and a reload is spotted by counting "order=new" in it.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.main.login.model.UserPreference;

@RunWith(RobolectricTestRunner.class)
public class ShowListActivityTest {
	@Rule
	public Server server = new Server();

	/**
	 * Clicks the view, then resets the debounce so the next tap in the test is not ignored.
	 */
	void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Debounce.reset();
	}

	@Test
	public void theCircleLinkListsItsNewestShowsAndJoinsAndPostsToIt() throws Exception {
		server.reply("mag/circle/v1/show/circleView", "{'success':true,'data':{'name':'晒图圈','isjoined':false}}");
		server.reply("mag/circle/v1/show/contentList", "{'success':true,'list':[{'id':'11','content':'今天的晚霞'}]}");
		server.reply("mag/circle/v1/show/circleAttention", "{'success':true}");
		// Sets the stored user id to 7 before the screen is built, so the join from the title bar
		// is made with an id in place.
		Ioc.get(RuntimeEnvironment.getApplication(), UserPreference.class).setUserId(7);
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// circleId=5 in the link is sent to the server as circle_id=5.
		UrlScheme.toUrl(from, UrlScheme.appcode + "://showList?circleId=5");
		final ShowListActivity activity = Robolectric.buildActivity(ShowListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		final TextView title = (TextView) activity.findViewById(R.id.navi_title);
		Server.await(() -> "晒图圈".equals(title.getText().toString()));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// A count above 1 means the reply's row has arrived alongside the list's extra row.
		Server.await(() -> list.getCount() > 1);
		assertEquals("今天的晚霞", ((ShowItem) list.getItemAtPosition(0)).content);
		// The first load asks for the newest shows, order=new, page 1.
		assertTrue(server.log().contains("/mag/circle/v1/show/contentList {circle_id=5, order=new, p=1}"));

		// The second title bar action joins the circle, posting its id 5.
		tap(activity, R.id.navi_action_second);
		Server.await(() -> server.log().contains("POST /mag/circle/v1/show/circleAttention {circle_id=5}"));

		// The float button opens ShowPostActivity for a result, passing the circle id and the
		// title taken from circleView.
		tap(activity, R.id.floatButton);
		ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ShowPostActivity.class.getName(), post.intent.getComponent().getClassName());
		assertEquals("5", post.intent.getStringExtra("circle_id"));
		assertEquals("晒图圈", post.intent.getStringExtra("circleTitle"));
		// Number of pieces the log splits into around "order=new"; a reload adds one more
		// occurrence, so the length grows.
		int loads = server.log().split("order=new").length;
		// Returning RESULT_OK from the post screen makes the list load again.
		shadowOf(activity).receiveResult(post.intent, Activity.RESULT_OK, new Intent());
		Server.await(() -> server.log().split("order=new").length > loads);
	}
}
