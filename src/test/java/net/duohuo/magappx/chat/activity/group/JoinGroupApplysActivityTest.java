/*
 * Opens the join-request list for group g5 the way the app does: the URL scheme proxy is run from
 * a plain activity, and the list screen is built from the intent it fires. The test waits for the
 * two requests to load. It checks that the request with status 2 already shows the agreed label
 * and that the other shows its reason. It then taps agree on request 3 and waits for the label to
 * change and the post to be logged.
 */
package net.duohuo.magappx.chat.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class JoinGroupApplysActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void listsTheGroupsJoinRequestsAndAgreesToOne() throws Exception {
		server.reply("mag/easemob/ChatGroups/listApplyJoinMember", "{'success':true,'list':[{'id':'3','name':'小王','reason':'想加入','status':0},{'id':'4','name':'小李','status':2}]}");
		server.reply("mag/easemob/ChatGroups/agreedApplyJoinMember", "{'success':true}");
		// There is no @Before in this class, so Debounce is reset here at the start of the test
		// instead.
		Debounce.reset();
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlSchemeProxy.groupchatapplylist(from).groupId("g5").go();
		JoinGroupApplysActivity activity = Robolectric.buildActivity(JoinGroupApplysActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Server.await(() -> rows.getCount() == 2);
		// The group id g5 given to the proxy reaches the request as groupid, with page 1.
		assertTrue(server.log().contains("/mag/easemob/ChatGroups/listApplyJoinMember {groupid=g5, p=1}"));
		assertEquals("已同意", ((Button) rows.getView(1, null, list).findViewById(R.id.tv_agree)).getText().toString());

		final Button agree = rows.getView(0, null, list).findViewById(R.id.tv_agree);
		// The reason field of request 3 is what fills the row's content text.
		assertEquals("想加入", ((TextView) rows.getView(0, null, list).findViewById(net.duohuo.core.R.id.content)).getText().toString());
		agree.performClick();
		Server.await(() -> "已同意".contentEquals(agree.getText()));
		// The agree post carries the request's own id 3, not the group id.
		assertTrue(server.log().contains("POST /mag/easemob/ChatGroups/agreedApplyJoinMember {id=3}"));
	}
}
