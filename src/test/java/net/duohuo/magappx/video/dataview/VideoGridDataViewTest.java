/*
 * Checks the data view for one video album row on the grid home. A paging adapter is built with
 * this view and a URL whose path the Server rule stubs; calling next loads one album with two
 * videos. The row shows the album title, puts the second video in the left slot, and hides the
 * right box. Tapping a filled slot opens the video detail screen, tapping a slot in the hidden box
 * opens nothing, and the album control opens the album by the id in its link.
 */
package net.duohuo.magappx.video.dataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.video.VideoDetailActivity;
import net.duohuo.magappx.video.model.VideoGridHomeItem;

@RunWith(RobolectricTestRunner.class)
public class VideoGridDataViewTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		// Called before each test so the first tap in that test is taken as a fresh click.
		Debounce.reset();
	}

	@Test
	public void anAlbumShowsItsVideosInTheSlotsAndOpensThem() throws Exception {
		// The stub is matched on the path, so the adapter URL only needs to end in videogrid.
		server.reply("videogrid", "{'success':true,'list':[{'title':'周末','link':'magapp://videoAlbum?albumId=4','list':["
				+ "{'cover_pic_url':'http://m.app.example/1.png','title':'一','duration':'01:00','link':'magapp://videoContent?id=1'},"
				+ "{'cover_pic_url':'http://m.app.example/2.png','title':'二','duration':'02:00','link':'magapp://videoContent?id=2'}]}]}");
		Activity activity = Robolectric.setupActivity(FragmentActivity.class);
		DataPageAdapter adapter = new DataPageAdapter(activity, "http://m.app.example/videogrid", VideoGridHomeItem.class, VideoGridDataView.class);
		// The adapter loads nothing until next is called, which asks for the first page.
		adapter.next();
		Server.await(() -> adapter.getCount() == 1);
		// A throwaway ListView serves as the parent so the row inflates as it would in a list.
		View item = adapter.getView(0, null, new ListView(activity));
		assertEquals("周末", ((TextView) item.findViewById(R.id.title)).getText().toString());
		assertEquals("二", ((TextView) item.findViewById(R.id.pic_left_title)).getText().toString());
		// The right box is hidden for this two-video album.
		assertEquals(View.GONE, item.findViewById(R.id.pic_right_box).getVisibility());

		item.findViewById(R.id.pic_left_title).performClick();
		Debounce.reset();
		// A videoContent link opens the video detail screen.
		assertEquals(VideoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// the hidden slot opens nothing
		item.findViewById(R.id.pic_small_right).performClick();
		Debounce.reset();
		assertNull(shadowOf(activity).getNextStartedActivity());
		item.findViewById(R.id.album).performClick();
		// The albumId comes from the query of the album's videoAlbum link, 4.
		assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("albumId"));
	}
}
