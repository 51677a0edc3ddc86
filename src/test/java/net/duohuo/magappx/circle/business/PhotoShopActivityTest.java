/*
 * Opens the business photo screen for user 9 from its photoActivity link and waits for the grid to
 * hold at least both photos. Tapping the second cell must open the photo viewer at position 1,
 * with the photo list passed as a serializable extra.
 */
package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.List;

import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;

@RunWith(RobolectricTestRunner.class)
public class PhotoShopActivityTest {
	@Rule
	public Server server = new Server();

	@Test
	public void showsTheBusinessPhotosAndOneOpensThemAll() throws Exception {
		server.reply("mag/circle/v1/Business/photoList", "{'success':true,'list':[{'picUrl':'http://pic.example/1.png','des':'门头'},{'picUrl':'http://pic.example/2.png','des':'大堂'}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://photoActivity?userId=9&title=老街面馆");
		PhotoShopActivity screen = Robolectric.buildActivity(PhotoShopActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		AbsListView grid = screen.findViewById(R.id.grid_view);
		// The grid adapter is used as it is, with no header wrapper to take off as on the list
		// screens.
		final ListAdapter adapter = grid.getAdapter();
		// the stand-in answers every page alike, so the grid keeps loading pages as its end shows
		Server.await(() -> adapter.getCount() >= 2);
		View cell = adapter.getView(1, null, grid);
		cell.findViewById(R.id.pic).performClick();
		Intent photos = shadowOf(screen).getNextStartedActivity();
		assertEquals(LookPicDesActivity.class.getName(), photos.getComponent().getClassName());
		// The position is the zero-based cell index, so the second cell gives 1.
		assertEquals(1, photos.getIntExtra("position", -1));
		// Item 1 of the passed list is the tapped photo, and its des matches the second reply
		// entry.
		assertEquals("大堂", ((List<GridViewPhotoItem>) photos.getSerializableExtra("picList")).get(1).getDes());
	}
}
