/*
 * Checks people search: a keyword typed into friend_search_edit is sent when the
 * friend_search_cancel view is tapped. The request asks searchUser for page 1 with that keyword,
 * and the matched person's name appears in the first result row.
 */
package net.duohuo.magappx.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;

@RunWith(RobolectricTestRunner.class)
public class SearchPeopleActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aKeywordListsThePeopleItMatches() throws Exception {
		// Search results use user_id and head, unlike the userId rows of the other lists.
		server.reply("mag/user/v1/UserNotify/searchUser", "{'success':true,'list':[{'user_id':'5','name':'小红','head':'http://m.app.example/h.png'}]}");
		final SearchPeopleActivity activity = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.friend_search_edit)).setText("小");
		// Tapping this view is what starts the search here.
		activity.findViewById(R.id.friend_search_cancel).performClick();
		// The adapter is read as a field of the activity, and it is non-empty only after the reply
		// is parsed.
		Server.await(() -> activity.adapter.getCount() > 0);
		assertTrue(server.log().contains("GET /mag/user/v1/UserNotify/searchUser {keywords=小, p=1}"));
		ListView list = activity.findViewById(R.id.search_listView);
		// Building row 0 through the adapter shows the name bound from the reply.
		View row = activity.adapter.getView(0, null, list);
		assertEquals("小红", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}
}
