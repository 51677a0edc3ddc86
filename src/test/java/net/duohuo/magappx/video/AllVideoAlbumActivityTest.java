/*
 * Checks that the album overview loads the album list on start and shows each album's description
 * in its row. A tap on a row opens the album's own video list, passing the album id as a string
 * and the album title.
 */
package net.duohuo.magappx.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
public class AllVideoAlbumActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theAlbumsAreListedAndARowOpensThatAlbum() throws Exception {
		// album_id is a number in the reply, 12, but must arrive in the next intent as the string
		// "12".
		server.reply("mag/circle/v1/video/albumList", "{'success':true,'list':[{'album_id':12,'cover_pic_tburl':'http://m.app.example/a.png','title':'美食','desc':'吃遍全城'}]}");
		AllVideoAlbumActivity activity = Robolectric.setupActivity(AllVideoAlbumActivity.class);
		// Rows come from a request made after setup, so the test waits on the activity's adapter
		// before inflating a row.
		Server.await(() -> activity.adapter.getCount() == 1);
		ListView list = activity.findViewById(R.id.listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("吃遍全城", ((TextView) row.findViewById(R.id.des)).getText().toString());
		// The click target is the item view inside the row, not the row itself.
		row.findViewById(R.id.item).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoAlbumListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("albumId"));
		assertEquals("美食", next.getStringExtra("title"));
	}
}
