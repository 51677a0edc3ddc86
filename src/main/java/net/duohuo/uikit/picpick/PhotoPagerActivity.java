/*
 * Shows a JSON array of pictures, passed as the "pics" extra, in a swipeable pager with a
 * "page/total" counter. Each entry supplies a "url" and may supply a "jump_url"; a tap opens that
 * link, or closes the screen when there is none. The save button downloads the current picture
 * into the image folder and adds it to the media store. Every page's image view is stored in
 * imagevs so finish can recycle them.
 */
package net.duohuo.uikit.picpick;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileNotFoundException;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.InjectExtra;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.download.DownLoadManager;
import net.duohuo.dhroid.net.download.DownloadTask;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.FileUtil;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerActivity extends MagBaseActivity {

	@InjectView(id = R.id.pagerview)
	ViewPager mViewPager;
	
	@InjectView(id=R.id.countv)
	TextView countV;
	
	@InjectView(id=R.id.save,click="onSavePic")
	View saveV;
	
	@InjectExtra(name="pics")
	JSONArray pics;
	@InjectExtra(name="piccurrent",def="0")
	Integer piccurrent;
	
	@InjectExtra(name="headpic",def="")
	String isHeadPic;
	
	@InjectExtra(name="picarry")
	String picarry;
	
	@InjectExtra(name="currentpic")
	String currentpic;

	LayoutInflater inflater ;
	
	/**
	 * Caches in memory and on disk, decodes as RGB_565 with an integer sample size, and follows
	 * the EXIF orientation.
	 */
	DisplayImageOptions optionwrite = new DisplayImageOptions.Builder().cacheInMemory(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
    .considerExifParams(true)
    .showImageForEmptyUri(R.color.image_def)
    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
    .cacheOnDisk(true).build();

	ImageView[] imagevs;
	
	 PhotoViewAttacher.OnPhotoTapListener click = new PhotoViewAttacher.OnPhotoTapListener() {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			// The tag is the picture's JSON object, set in instantiateItem.
			JSONObject obj = (JSONObject) view.getTag();
			if(obj!=null && !TextUtils.isEmpty(JSONUtil.getString(obj, "jump_url"))){
				JumpUtil.jumpIn(getActivity(), JSONUtil.getString(obj, "jump_url"));
				finishWithoutAnim();
			}else{
				PhotoPagerActivity.this.finish();
				PhotoPagerActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.slide_down_out);
			}
			
		}
	};
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.g_photo_view);
		InjectUtil.inject(this);
		// Without pics, the layout is shown but the pager gets no adapter.
		if(pics == null)return ;
		countV.setText("1/"+pics.length());
		inflater = LayoutInflater.from(this);
		mViewPager.setAdapter(new SamplePagerAdapter());
		mViewPager.setPageMargin(DhUtil.dip2px(this, 10));
		// Registered before setCurrentItem, so moving to a starting page other than the first
		// updates the counter; staying on page 0 keeps "1/N".
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int paramInt) {
			}

			@Override
			public void onPageScrolled(int paramInt1, float paramFloat,
					int paramInt2) {
			}
			@Override
			public void onPageSelected(int position) {
				countV.setText((position+1)+"/"+pics.length());
			}
		});
		// An exact url match in currentpic wins over the piccurrent index; with no match the pager
		// stays on the first picture.
		if(!TextUtils.isEmpty(currentpic)){
			for (int i = 0; i < pics.length(); i++) {
				JSONObject pic = JSONUtil.getJSONObjectAt(pics, i);
				String url = JSONUtil.getString(pic, "url");
				if(currentpic.equals(url)){
					mViewPager.setCurrentItem(i);
					break;
				}
			}
		}else{
			mViewPager.setCurrentItem(piccurrent);
		}
		
		MagIUtil.touchAnimAlpha(saveV);
		imagevs =new ImageView[pics.length()];
		// Any non-empty headpic value hides the counter.
		if(!TextUtils.isEmpty(isHeadPic)){
			countV.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.static_in_out, R.anim.slide_down_out);
		// Recycles the stored image views after finishing.
		if(imagevs!=null && imagevs.length>0){
			for (int i = 0; i < imagevs.length; i++) {
				ImageView imageV = imagevs[i];
				MagIUtil.recycleImageView(imageV);
			}
		}
	}
	
	public void onSavePic(){
		try {
			showProgressDialog("保存中");
			JSONObject pic = JSONUtil.getJSONObjectAt(pics, mViewPager.getCurrentItem());
			String url =JSONUtil.getString(pic, "url");
			// The file name is the text after the last '/', so ".../a/b.jpg" is saved as "b.jpg"
			// in the image folder.
			url = API.fixUrl(url);
			DownLoadManager downLoadManager =  Ioc.get(DownLoadManager.class);
			final File fileout = new File(FileUtil.getImageDir(),url.substring(url.lastIndexOf("/")+1));
			downLoadManager.download(url , url ,null, fileout.getAbsolutePath());
			// The same URL string is the key passed to download and used here to find that
			// download's callback.
			downLoadManager.regeisterCallBack(url, new DownLoadManager.DownLoadCallBack(){
				@Override
				public void onStop(DownloadTask task) {
					hidenProgressDialog();
				}
				@Override
				public void onPersent(DownloadTask task, float persent) {
				}
				@Override
				public void onEnd(DownloadTask task) {
					hidenProgressDialog();
					IocContainer.getShare().get(IDialog.class).showToastLong(getActivity(), "文件已保存到相册");
					try {
						// Inserts the file into the media store and broadcasts a scan so gallery
						// apps list it.
						MediaStore.Images.Media.insertImage(getContentResolver(), fileout.getAbsolutePath(), getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fileout.getAbsolutePath())));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			hidenProgressDialog();
			e.printStackTrace();
		}
	
	}

	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pics.length();
		}
		@Override
		public View instantiateItem(ViewGroup view, int position) {
			final JSONObject pic = JSONUtil.getJSONObjectAt(pics, position);
			final String url = JSONUtil.getString(pic, "url");
			View imageLayout = inflater.inflate(R.layout.photo_page_item, view,false);
			PhotoView photo = (PhotoView) imageLayout.findViewById(R.id.image);
			photo.setOnPhotoTapListener(click);
			photo.setTag(pic);
			photo.setMaxScale(5);
			// Stored so finish can recycle it; destroyItem leaves the entry in place.
			imagevs[position] = photo;
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			final TextView textV = (TextView) imageLayout.findViewById(R.id.text);
			ImageLoader.getInstance().displayImage(url, photo, optionwrite, new ImageLoadingListener() {
				@Override
				public void onLoadingCancelled(String imageUri, View arg1) {
				}
				@Override
				public void onLoadingComplete(String imageUri,
						View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
					textV.setVisibility(View.GONE);
				}
				@Override
				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				}
				@Override
				public void onLoadingStarted(String arg0, View arg1) {
					spinner.setVisibility(View.VISIBLE);
					textV.setVisibility(View.VISIBLE);
				}
			}, new ImageLoadingProgressListener(){
				@Override
				public void onProgressUpdate(String imageUri, View view,
						int current, int total) {
					// For example, 512 of 1024 bytes gives 50%; the value is capped at 99 because
					// onLoadingComplete hides the label.
					int per = (int) (((float)current/total)*100);
					if(per >= 100){
						per=99;
					}
					textV.setText(per+"%");
				}
			});
			((ViewPager) view).addView(imageLayout, 0);
			// The page's view id is set to its position.
			imageLayout.setId(position);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
