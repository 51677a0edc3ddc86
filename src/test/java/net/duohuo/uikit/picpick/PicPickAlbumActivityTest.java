/*
 * Tests for the album picker, run against Photos, a content provider registered under MediaStore's
 * authority in place of the device's media store. The picker groups photos into albums by folder,
 * newest first, with one album of every photo and hidden folders left out. Photos ticked in the
 * grid and confirmed with the pick button come back as a JSON array of paths in the "result"
 * extra. start() registers the provider and waits for the albums to load; pick() ticks grid cells;
 * pickOne() is public so other tests can get a picture picked the way a user would.
 */
package net.duohuo.uikit.picpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.Server;
import net.duohuo.magapp.hiyili.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicPickAlbumActivityTest {

	/** The device's photos, as MediaStore gives them: name, date added, latitude, path, longitude, id. */
	public static class Photos extends ContentProvider {
		/** more photos in the camera folder, newer than the others */
		int more;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's columns, and each row gives six values in the order
			// the class comment lists, so a query must ask for those six columns in that order.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < more; i++) {
				// With more at 3 the extra rows are dated 100, 99 and 98, all newer than a at 30,
				// with ids from 10 up.
				cursor.addRow(new Object[] { i + ".jpg", 100 - i, 0, "/sdcard/DCIM/Camera/" + i + ".jpg", 0, 10 + i });
			}
			cursor.addRow(new Object[] { "a.jpg", 30, 0, "/sdcard/DCIM/Camera/a.jpg", 0, 1 });
			cursor.addRow(new Object[] { "b.jpg", 20, 0, "/sdcard/Pictures/Screenshots/b.jpg", 0, 2 });
			cursor.addRow(new Object[] { "c.jpg", 10, 0, "/sdcard/DCIM/Camera/c.jpg", 0, 3 });
			// d sits in a hidden folder, so no album lists it: only a, b and c are shown.
			cursor.addRow(new Object[] { "d.jpg", 40, 0, "/sdcard/.thumbnails/d.jpg", 0, 4 });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static PicPickAlbumActivity start(int more, Intent intent) throws Exception {
		Photos photos = new Photos();
		photos.more = more;
		// Registering again replaces the provider left by an earlier test or call.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, photos);
		final PicPickAlbumActivity activity = Robolectric.buildActivity(PicPickAlbumActivity.class, intent).setup().get();
		// Albums load after setup, so the caller waits until at least one is listed.
		Server.await(() -> activity.albumAdapter.getCount() > 0);
		return activity;
	}

	static void pick(PicPickAlbumActivity activity, int... positions) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		for (int i : positions) {
			// Each tap passes the cell's position as both position and id, and a view from the
			// photo adapter for that position.
			grid.performItemClick(activity.photoAdapter.getView(i, null, grid), i, i);
		}
	}

	/**
	 * Opens the album a caller started on the device's one picture, taps it at its place in the
	 * grid (after the camera's cells, where shown) and picks it.
	 */
	public static PicPickAlbumActivity pickOne(Intent pick, final File picture, final int position) throws Exception {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Photos() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(projection);
				cursor.addRow(new Object[] { picture.getName(), 1, 0, picture.getAbsolutePath(), 0, 1 });
				return cursor;
			}
		});
		PicPickAlbumActivity album = Robolectric.buildActivity(PicPickAlbumActivity.class, pick).setup().get();
		final GridView grid = (GridView) album.findViewById(R.id.gridview);
		// When the count equals position + 1, the one picture sits after any camera cells, in the
		// last cell.
		Server.await(() -> grid.getAdapter().getCount() == position + 1);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		album.findViewById(R.id.pick).performClick();
		return album;
	}

	static String result(PicPickAlbumActivity activity) {
		return shadowOf(activity).getResultIntent().getStringExtra("result");
	}

	@Test
	public void picksPhotosOfAnAlbum() throws Exception {
		PicPickAlbumActivity activity = start(0, null);
		// newest first, hidden folders left out, folders named by their Chinese label
		assertEquals(3, activity.albumAdapter.getCount());
		assertEquals("最新照片", ((AlbumnInfo) activity.albumAdapter.getItem(0)).getName());
		assertEquals(3, activity.photoAdapter.getCount());

		ListView albums = (ListView) activity.findViewById(R.id.listView);
		// The test does not rely on the order of the two folder albums, so it looks for the camera
		// album at index 1 or 2.
		int camera = ((AlbumnInfo) activity.albumAdapter.getItem(1)).getName().equals("相机胶卷") ? 1 : 2;
		albums.performItemClick(null, camera, camera);
		assertEquals("相机胶卷", activity.getTitle().toString());
		// In the camera album, newest first, positions 0 and 1 are a (30) and c (10).
		pick(activity, 0, 1);
		activity.findViewById(R.id.pick).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The expected JSON writes each slash as \/.
		assertEquals("[\"\\/sdcard\\/DCIM\\/Camera\\/a.jpg\",\"\\/sdcard\\/DCIM\\/Camera\\/c.jpg\"]", result(activity));
	}

	@Test
	public void aPhotoWithoutAPathIsLeftOutAndTheOthersAreListed() throws Exception {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Photos() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, order);
				// A photo dated 50 with a null path is added; the counts stay at the base three
				// albums and three photos, so it is left out.
				cursor.addRow(new Object[] { "e.jpg", 50, 0, null, 0, 5 });
				return cursor;
			}
		});
		final PicPickAlbumActivity activity = Robolectric.buildActivity(PicPickAlbumActivity.class).setup().get();
		Server.await(() -> activity.albumAdapter.getCount() > 0);
		assertEquals(3, activity.albumAdapter.getCount());
		assertEquals(3, activity.photoAdapter.getCount());
	}

	@Test
	public void previewDropsThePhotoUnticked() throws Exception {
		PicPickAlbumActivity activity = start(0, null);
		pick(activity, 0, 1, 2);
		activity.findViewById(R.id.preview_view).performClick();
		PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewPager pager = (ViewPager) preview.getContentView().findViewById(R.id.pagerview);
		// Page 1 of the preview is b, the second newest; unticking it leaves two, as the button's
		// count shows.
		pager.setCurrentItem(1);
		preview.getContentView().findViewById(R.id.ischecked).performClick();
		TextView ok = (TextView) preview.getContentView().findViewById(R.id.pick);
		assertEquals("确定(2)", ok.getText().toString());
		ok.performClick();

		// Confirming in the preview closes it and returns the picked paths.
		assertFalse(preview.isShowing());
		// newest first: a (30), b (20), c (10); b is dropped
		assertEquals("[\"\\/sdcard\\/DCIM\\/Camera\\/a.jpg\",\"\\/sdcard\\/DCIM\\/Camera\\/c.jpg\"]", result(activity));
	}

	@Test
	public void picksNineAtMostOrOneWhenSingle() throws Exception {
		// Ten extra photos plus a, b and c make thirteen; ticking ten stops at nine and shows a
		// toast.
		PicPickAlbumActivity activity = start(10, null);
		pick(activity, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
		assertEquals(9, activity.photoAdapter.getChecked().size());
		assertEquals("一次最多选中9张图片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivory_toast_text)).getText().toString());
		// ticking a picked photo again unpicks it
		pick(activity, 0);
		// A tick on an already ticked photo clears it, bringing nine down to eight.
		assertEquals(8, activity.photoAdapter.getChecked().size());

		activity = start(0, new Intent(RuntimeEnvironment.getApplication(), PicPickAlbumActivity.class).putExtra("single", true));
		pick(activity, 0, 1);
		activity.findViewById(R.id.pick).performClick();
		// In single mode the second tick replaces the first, so only position 1, b, is returned.
		assertEquals("[\"\\/sdcard\\/Pictures\\/Screenshots\\/b.jpg\"]", result(activity));
	}
}
