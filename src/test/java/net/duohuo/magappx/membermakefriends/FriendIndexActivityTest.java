/*
 * Opens a meet home page for user 7 from a parsed magapp link and waits for its two picture items.
 * It checks that the title is the user's name, then taps the second item, which opens
 * FriendDynamicPicActivity at that position with the whole list. It then likes the user, and a
 * reply with is_pair 1 shows a MeetMatchingPopwindow.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.membermakefriends.popuview.MeetMatchingPopwindow;

@RunWith(RobolectricTestRunner.class)
public class FriendIndexActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aHomeShowsItsPicturesAndALikeBackIsAPair() throws Exception {
		server.reply("mag/meet/v1/Meet/meetHome", "{'success':true,'data':{'name':'小雨','head':'http://m.app.example/7.png','is_self':'0','items':[{'pic':'http://m.app.example/a.png','content':'海边'},{'pic':'http://m.app.example/b.png','content':'山里'}]}}");
		server.reply("mag/meet/v1/Meet/meetLike", "{'success':true,'data':{'is_pair':'1'}}");
		// getParamMap turns the link's query into extras, so userId 7 reaches the activity as it
		// would from that link.
		FriendIndexActivity activity = Robolectric.buildActivity(FriendIndexActivity.class, new Intent().putExtras(UrlScheme.getParamMap("magapp://meetHome?userId=7"))).setup().get();
		ListView list = activity.findViewById(R.id.listview);
		// The items load asynchronously, so the test waits for two rows.
		Server.await(() -> list.getAdapter().getCount() == 2);
		assertEquals("小雨", activity.getNavigator().getTitle());

		// Item 1 is the second picture; the click passes position 1 and id 1.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent pics = shadowOf(activity).getNextStartedActivity();
		assertEquals(FriendDynamicPicActivity.class.getName(), pics.getComponent().getClassName());
		assertEquals(1, pics.getIntExtra("position", 0));
		// The whole list of 2 is passed along, not just the tapped picture.
		assertEquals(2, ((List<?>) pics.getSerializableExtra("picList")).size());

		activity.findViewById(R.id.like).performClick();
		// A match is detected by the latest popup window being a MeetMatchingPopwindow.
		Server.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MeetMatchingPopwindow);
		assertTrue(server.log().contains("POST /mag/meet/v1/Meet/meetLike {user_id=7, type=1}"));
	}
}
