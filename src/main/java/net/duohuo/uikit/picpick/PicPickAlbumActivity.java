/*
 * Lets the user pick photos from the device's external image store, grouped into albums by parent
 * folder name, and returns the chosen file paths as a JSON array string in the "result" extra. A
 * cursor loader queries all images newest first, and onLoadFinished builds the albums, puts a
 * "newest" album of at most 100 photos at the top and shows it in the grid. A ViewSwitcher flips
 * between the album list and the photo grid. PhotoAdapter holds the selection; bindToolBar
 * refreshes the pick button after each change, and the preview popup can uncheck photos or finish
 * with what is left.
 */
package net.duohuo.uikit.picpick;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class PicPickAlbumActivity extends MagBaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	AlbumAdapter albumAdapter;

	PhotoAdapter photoAdapter;

	/**
	 * itemClick names a method of this class, so renaming gridClick or itemClick breaks the click
	 * binding that InjectUtil.inject sets up.
	 */
	@InjectView(id = R.id.gridview, itemClick = "gridClick")
	GridView gridView;

	@InjectView(id = R.id.listView, itemClick = "itemClick")
	ListView listView;

	@InjectView(id = R.id.navi_back)
	View backV;

	@InjectView(id = R.id.navi_back_text)
	TextView backTextV;

	@InjectView(id = R.id.viewSwitcher)
	ViewSwitcher viewSwitcher;

	@InjectView(id = R.id.pick)
	TextView pickv;

	@InjectView(id = R.id.preview_view)
	TextView prev;

	/**
	 * 使用相机 使用拍照
	 */
	@InjectExtra(name = "iscamera", def = "0")
	Integer iscamera;

	/**
	 * onLoadFinished reads DATE_ADDED, _ID and DATA from this projection by column name.
	 */
	private static final String[] STORE_IMAGES = {
			MediaStore.Images.Media.DISPLAY_NAME,
			MediaStore.Images.Media.DATE_ADDED,
			MediaStore.Images.ImageColumns.LATITUDE,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.ImageColumns.LONGITUDE,
			MediaStore.Images.ImageColumns._ID };

	/**
	 * Request code that lets onActivityResult tell the camera capture apart from other results.
	 */
	private static final int code_image_came = 4097;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uikit_g_grid_view);
		// Must run before any injected view or the iscamera extra is touched below.
		InjectUtil.inject(this);
		setTitle("相册");
		setSwipeBackEnable(false);
		setNaviAction("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onChangeView();
			}
		});
		pickv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// getSelected yields a JSON array string; it is parsed only to refuse
					// finishing when nothing is selected.
					String pics = photoAdapter.getSelected();
					JSONArray array = new JSONArray(pics);
					if (array.length() > 0) {
						Intent it = getIntent();
						it.putExtra("result", pics);
						setResult(RESULT_OK, it);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preView();
			}
		});
		// onLoadFinished uses both adapters created just below; the cursor arrives after onCreate
		// returns, so they exist by then.
		getSupportLoaderManager().initLoader(0, null, this);
		albumAdapter = new AlbumAdapter(this);
		photoAdapter = new PhotoAdapter(this, iscamera);
		gridView.setAdapter(photoAdapter);
		listView.setAdapter(albumAdapter);
		// The "single" extra switches the grid to single choice.
		if (getIntent().getBooleanExtra("single", false)) {
			photoAdapter.setSingleChecked();
		}
		bindToolBar();
		backTextV.setText("相册列表");
	}

	/**
	 * Parallel to cnname: a folder whose lowercased name equals enname[i] is shown as cnname[i],
	 * so "Camera" matches "camera" at index 0.
	 */
	String[] enname = { "camera", "screenshots", "weibo", "weixin", "renren",
			"qq_images", "qqi_images", "qqfile_recv", "download", "100media" };

	String[] cnname = { "相机胶卷", "屏幕截图", "微博", "微信", "人人", "qq", "qqi", "qq接受图片",
			"下载", "用户媒体" };

	public void gridClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With the camera option on, grid cells 0 and 1 are actions, not photos; cell 1 finishes
		// with RESULT_OK and the launching intent, adding no "result".
		if (iscamera == 1 && position < 2) {
			// 使用相机
			if (position == 0) {
				// The target path is kept in pictemp before launch, because onActivityResult
				// returns that path rather than anything in the camera's result data.
				File pic = new File(FileUtil.getCacheDir(),System.currentTimeMillis() + ".jpg");
				pictemp = pic.getAbsolutePath();
				Intent getImageByCamera = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(pic));
				startActivityForResult(getImageByCamera, code_image_came);
			} else if (position == 1) {
				Intent it = getIntent();
				setResult(RESULT_OK, it);
				finish();
			}
		} else {
			photoAdapter.changeChecked(view, position);
			bindToolBar();
		}
	}

	String pictemp;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled captures and other request codes are ignored; a capture is returned as a
		// one-element JSON array, the same format as a multi-pick.
		if (resultCode == RESULT_OK && requestCode == code_image_came) {
			if (StringUtils.isEmpty(pictemp)) {
				showToast("文件不存在");
			} else {
				Intent it = getIntent();
				JSONArray pics = new JSONArray();
				pics.put(pictemp);
				it.putExtra("result", pics.toString());
				setResult(RESULT_OK, it);
				finish();
			}
		}
	}

	/**
	 * Runs at startup and after each check change, so the counter and the button looks always
	 * match getChecked.
	 */
	private void bindToolBar() {
		List<PhotoInfo> checked = photoAdapter.getChecked();
		pickv.setText("选择(" + checked.size() + ")");
		if (checked.size() == 0) {
			prev.setTextColor(this.getResources().getColor(R.color.grey_light));
			pickv.setBackgroundResource(R.drawable.btn_round_disable_s);

		} else {
			prev.setTextColor(this.getResources().getColor(R.color.link));
			pickv.setBackgroundResource(R.drawable.btn_round_link_s);

		}
	}

	/**
	 * Replaces the grid contents with the tapped album's photos and slides to the grid.
	 */
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlbumnInfo info = (AlbumnInfo) albumAdapter.getItem(position);
		setTitle(info.getName());
		photoAdapter.clear();
		photoAdapter.addAll(info.getPics());
		gridView.setAdapter(photoAdapter);
		viewSwitcher.setInAnimation(getActivity(), R.anim.slide_in_from_right);
		viewSwitcher.setOutAnimation(getActivity(), R.anim.slide_out_to_left);
		viewSwitcher.showNext();
		backTextV.setText("相册列表");
	}

	public void preView() {
		List<PhotoInfo> checked = photoAdapter.getChecked();
		if (checked.size() == 0) {
			// nothing to do
			return;
		}
		// Builds a comma list with a trailing comma, e.g. ["a","b"] gives "a,b,".
		String path = "";
		try {
			JSONArray array = new JSONArray(photoAdapter.getSelected());
			for (int i = 0; i < array.length(); i++) {
				array.getString(i);
				path = path + array.getString(i) + ",";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The preview always opens at the first selected photo.
		int index = 0;
		final LocalPhotoPageWindow window = new LocalPhotoPageWindow(
				PicPickAlbumActivity.this, path, index);
		window.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
		window.setOnPreviewDismiss(new LocalPhotoPageWindow.OnPreviewDismiss() {

			@Override
			public void onDismiss(int close) {
				// status[i] refers to the i-th checked photo; entries equal to 1 are unchecked.
				// They are collected first and removed afterwards so removal does not shift
				// indices still being read, e.g. status [0,1,0] over A,B,C removes B and leaves
				// A,C.
				int[] status = window.getStatus();
				List<PhotoInfo> cks = photoAdapter.getChecked();
				List<PhotoInfo> vs = new ArrayList<PhotoInfo>();
				for (int i = 0; i < status.length; i++) {
					if (status[i] == 1) {
						vs.add(cks.get(i));
					}
				}
				Iterator<PhotoInfo> iterator = vs.iterator();
				while (iterator.hasNext()) {
					PhotoInfo info = iterator.next();
					info.checked = false;
					cks.remove(info);
				}
				photoAdapter.notifyDataSetChanged();
				// close == 1 also finishes at once with the remaining selection.
				if (close == 1) {
					// 同时返回
					Intent it = getIntent();
					String pics = photoAdapter.getSelected();
					it.putExtra("result", pics);
					setResult(RESULT_OK, it);
					finish();
				}
			}
		});

	}

	/**
	 * From the grid, slides back to the album list and pauses the adapter; from the list, closes
	 * the picker.
	 */
	public void onChangeView() {
		if (viewSwitcher.getCurrentView() == gridView) {
			viewSwitcher.setInAnimation(getActivity(),
					R.anim.slide_in_from_left);
			viewSwitcher.setOutAnimation(getActivity(),
					R.anim.slide_out_to_right);
			viewSwitcher.showNext();
			setTitle("相册列表");
			backTextV.setText("返回");
			photoAdapter.onPause();
		} else {
			finish();
		}
	}

	/**
	 * Mirrors every title into the custom navi_title view as well as the window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		ViewUtil.bindView(findViewById(R.id.navi_title), title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 监听返回键
			onChangeView();
			// super is skipped, so the default back handling does not also close the activity
			// while going from grid to list.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// A null selection loads every image on external storage, ordered by DATE_ADDED newest
		// first.
		CursorLoader cursorLoader = new CursorLoader(this,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES,
				null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		Map<String, AlbumnInfo> albums = new HashMap<String, AlbumnInfo>();
		List<AlbumnInfo> als = new ArrayList<AlbumnInfo>();
		try {
			while (cursor.moveToNext()) {
				long time = cursor.getLong(cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
				long gid = cursor.getLong(cursor
						.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				String path = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
				// Rows without a path or a parent folder cannot be grouped and are skipped.
				if (path == null || new File(path).getParentFile() == null) {
					continue;
				}
				File file = new File(path);
				String parent = file.getParentFile().getName();
				// Drops hidden, cache and tmp folders and names outside 3 to 15 characters, e.g.
				// ".thumbnails" by its dot and "ab" by length.
				if (parent.startsWith(".") || parent.contains("cache")
						|| parent.contains("tmp") || parent.length() < 3
						|| parent.length() > 15) {
					continue;
				}
				// Albums are keyed by the bare folder name, so same-named folders in different
				// places merge into one album.
				AlbumnInfo album = albums.get(parent);
				if (album == null) {
					String name = parent;
					for (int i = 0; i < enname.length; i++) {
						String aname = enname[i];
						if (aname.equals(parent.toLowerCase())) {
							name = cnname[i];
						}
					}
					album = new AlbumnInfo(name, parent);
					albums.put(parent, album);
					als.add(album);
				}
				// Size comes from File.length, which is 0 for a path with no file behind it.
				PhotoInfo info = new PhotoInfo(file.getAbsolutePath());
				info.setLastmodifytime(time);
				info.setSize(file.length());
				photos.add(info);
				album.addPic(info);
			}
			// 为每张图片进行排序
			for (AlbumnInfo albumnInfo : als) {
				albumnInfo.sortPhoto();
			}
			// Both orders come from the compareTo of AlbumnInfo and PhotoInfo.
			Collections.sort(als);
			Collections.sort(photos);
			// Keeps at most the first 100 photos after sorting for the "newest" album.
			photos = photos.subList(0, photos.size() > 100 ? 100 : photos
					.size());
			// 最后添加最新照片的类型
			AlbumnInfo album = new AlbumnInfo("最新照片", "/magappnew");
			album.setPics(photos);
			als.add(0, album);
			albumAdapter.clear();
			albumAdapter.addAll(als);
			// 填充第一个相册的图片
			AlbumnInfo info = (AlbumnInfo) albumAdapter.getItem(0);
			setTitle(info.getName());
			photoAdapter.clear();
			photoAdapter.addAll(info.getPics());
			gridView.setAdapter(photoAdapter);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * No cursor reference is kept, so nothing needs releasing here.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Also called when switching from grid to list in onChangeView.
		photoAdapter.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		photoAdapter.onResume();
	}

}
