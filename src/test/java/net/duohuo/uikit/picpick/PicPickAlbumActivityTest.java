package net.duohuo.uikit.picpick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import net.duohuo.core.Server;
import net.duohuo.magapp.hiyili.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PicPickAlbumActivityTest {

	/** The device's photos, as MediaStore gives them: name, date added, latitude, path, longitude, id. */
	public static class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "a.jpg", 30, 0, "/sdcard/DCIM/Camera/a.jpg", 0, 1 });
			cursor.addRow(new Object[] { "b.jpg", 20, 0, "/sdcard/Pictures/Screenshots/b.jpg", 0, 2 });
			cursor.addRow(new Object[] { "c.jpg", 10, 0, "/sdcard/DCIM/Camera/c.jpg", 0, 3 });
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

	@Test
	public void picksPhotosOfAnAlbum() throws Exception {
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Photos());
		final PicPickAlbumActivity activity = Robolectric.buildActivity(PicPickAlbumActivity.class).setup().get();
		Server.await(() -> activity.albumAdapter.getCount() > 0);
		// newest first, hidden folders left out, folders named by their Chinese label
		assertEquals(3, activity.albumAdapter.getCount());
		assertEquals("最新照片", ((AlbumnInfo) activity.albumAdapter.getItem(0)).getName());
		assertEquals(3, activity.photoAdapter.getCount());

		ListView albums = (ListView) activity.findViewById(R.id.listView);
		int camera = ((AlbumnInfo) activity.albumAdapter.getItem(1)).getName().equals("相机胶卷") ? 1 : 2;
		albums.performItemClick(null, camera, camera);
		assertEquals("相机胶卷", activity.getTitle().toString());
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(activity.photoAdapter.getView(i, null, grid), i, i);
		}
		activity.findViewById(R.id.pick).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("[\"\\/sdcard\\/DCIM\\/Camera\\/a.jpg\",\"\\/sdcard\\/DCIM\\/Camera\\/c.jpg\"]",
				shadowOf(activity).getResultIntent().getStringExtra("result"));
	}
}
