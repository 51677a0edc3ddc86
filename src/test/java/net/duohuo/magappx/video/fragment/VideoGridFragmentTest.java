/*
 * Checks the video home fragment, which requests the home feed when it is added to an activity and
 * lists a tools row ahead of the album rows. The search tool in the first row opens video search.
 * The album row shows its first video in the cover slot and opens it with the content id taken
 * from the video's link.
 */
package net.duohuo.magappx.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.VideoDetailActivity;
import net.duohuo.magappx.video.VideoSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoGridFragmentTest {
	@Rule
	public Server server = new Server();

	@Test
	public void theToolsAndTheAlbumsWithTheirVideosAreListed() throws Exception {
		server.reply("mag/circle/v1/video/videoHome", "{'success':true,'list':[{'title':'周末','link':'magapp://videoAlbum?albumId=4','list':["
				+ "{'cover_pic_url':'http://m.app.example/1.png','title':'一','duration':'01:00','link':'magapp://videoContent?contentId=1'}]}]}");
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		VideoGridFragment fragment = new VideoGridFragment();
		// commitNow attaches the fragment at once, so its views and its load request exist before
		// the wait.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// The fragment's own adapter counts only the one album; the tools row is not part of it.
		Server.await(() -> fragment.adapter.getCount() == 1);
		ListView list = activity.findViewById(R.id.listview);
		// The list shows the tools row at position 0, ahead of the album.
		list.getAdapter().getView(0, null, list).findViewById(R.id.search).performClick();
		Debounce.reset();
		assertEquals(VideoSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The album from the feed is at list position 1, one past its index of 0 in the fragment's
		// adapter, because of the tools row.
		TextView album = list.getAdapter().getView(1, null, list).findViewById(R.id.pic_cover_title);
		assertEquals("一", album.getText().toString());
		list.getAdapter().getView(1, null, list).findViewById(R.id.pic_cover).performClick();
		// The contentId comes from the query of the video's videoContent link, 1.
		assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("contentId"));
	}
}
