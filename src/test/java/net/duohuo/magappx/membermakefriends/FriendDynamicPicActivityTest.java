/*
 * Checks the picture pager started with a picList and a position. It opens on that page and shows
 * the page's content text, and it writes the shown index to video_position in the cache
 * preferences each time the page changes. Started without extras, the pager gets no adapter.
 */
package net.duohuo.magappx.membermakefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.UserPhotoAlbumItem;

@RunWith(RobolectricTestRunner.class)
public class FriendDynamicPicActivityTest {

	/**
	 * pic makes an album item whose picture URL and content both come from the given word.
	 */
	UserPhotoAlbumItem.ItemsBean pic(String content) {
		UserPhotoAlbumItem.ItemsBean item = new UserPhotoAlbumItem.ItemsBean();
		item.setPic("http://m.app.example/" + content + ".png");
		item.setContent(content);
		return item;
	}

	@Test
	public void thePicturesPageWithTheirWordsAndTheShownOneIsKept() {
		ArrayList<UserPhotoAlbumItem.ItemsBean> pics = new ArrayList<>();
		pics.add(pic("海边"));
		pics.add(pic("山顶"));
		// The list and the start position 1 go in as extras, so the second picture shows first.
		Intent intent = new Intent().putExtra("picList", pics).putExtra("position", 1);
		FriendDynamicPicActivity activity = Robolectric.buildActivity(FriendDynamicPicActivity.class, intent).setup().get();
		ViewPager pager = activity.findViewById(R.id.viewpager);
		TextView content = activity.findViewById(R.id.content);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("山顶", content.getText().toString());
		// The -1 default tells a missing key apart from a stored 0.
		assertEquals(1, activity.getSharedPreferences("cache", Context.MODE_PRIVATE).getInt("video_position", -1));

		// Moving to page 0 updates the text, and the stored index goes from 1 to 0.
		pager.setCurrentItem(0);
		assertEquals("海边", content.getText().toString());
		assertEquals(0, activity.getSharedPreferences("cache", Context.MODE_PRIVATE).getInt("video_position", -1));
	}

	@Test
	public void withoutPicturesThePagerStaysEmpty() {
		FriendDynamicPicActivity activity = Robolectric.buildActivity(FriendDynamicPicActivity.class, new Intent()).setup().get();
		// With no picList extra the adapter stays null.
		assertNull(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter());
	}
}
