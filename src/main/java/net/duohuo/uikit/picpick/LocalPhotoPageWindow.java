/*
 * Shows local photos from a comma-separated path list as a full-width popup pager of zoomable
 * PhotoViews. picstatus keeps one flag per photo, 0 for selected and 1 for not; the check box
 * writes the flag of the current page, the page listener reads it back into the check box, and the
 * pick button text counts the zeros. The pick button dismisses with result 1 and the back button
 * with 0, after which callers can read the flags through getStatus. Each page decodes its image on
 * a background worker and applies it only if the view still carries that path as its tag.
 */
package net.duohuo.uikit.picpick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.PhotoUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.UIConfig;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.DhCheckBox;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LocalPhotoPageWindow extends PopupWindow {
	
	public void showStatueBlankBar(){
		// The spacer appears only when UIConfig.statusbar is 1 and the API level is 19 or higher.
		if(UIConfig.statusbar==1&&Build.VERSION.SDK_INT>=19){
	    	View v =getContentView().findViewById(R.id.blank_for_statue);
	    	if(v!=null){
	    		v.setVisibility(View.VISIBLE);
	    	}			
		}
	}

	Context mContext;
	LayoutInflater inflater;
	ViewPager mViewPager;
	DhCheckBox switchView;
	/**
	 * Each tap flips both bars between VISIBLE and GONE.
	 */
	PhotoViewAttacher.OnPhotoTapListener click= new PhotoViewAttacher.OnPhotoTapListener() {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			naviBar.setVisibility(naviBar.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			toolBar.setVisibility(toolBar.getVisibility()!=View.VISIBLE?View.VISIBLE:View.GONE);
		}
	};
	
	TextView pickV;
	TextView titleV;
	View naviBar;
	View toolBar;
	String[] pics;
	/**
	 * Indexed like pics; 0 means selected, 1 means not.
	 */
	int[] picstatus;
	OnPreviewDismiss onPreviewDismiss;
	
	public LocalPhotoPageWindow(Context context, String paths, int currentindex) {
		super(LayoutInflater.from(context)
				.inflate(R.layout.uikit_g_photo_pop, null),
				IUtil.getDisplayWidth(),-1);
		this.mContext = context;
		showStatueBlankBar();
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		// With null or empty paths the constructor stops here, leaving pics, picstatus and the
		// views null.
		if(TextUtils.isEmpty(paths)){
			dismiss();
			if(onPreviewDismiss!=null){
				onPreviewDismiss.onDismiss(0);
			}
			return;
		}
		setAnimationStyle(R.style.AnimFade);
		// Example: "a.jpg,b.jpg" gives two pages and the title "1/2".
		pics = paths.split(",");
		// A new int array is all zeros, so every photo starts selected.
		picstatus = new int[pics.length];
		inflater = LayoutInflater.from(context);
		switchView = (DhCheckBox) getContentView().findViewById(R.id.ischecked);
		switchView.setVisibility(View.VISIBLE);
		switchView.setCheckBg(R.drawable.checkbox_f, R.drawable.checkbox_n);
		mViewPager = (ViewPager) getContentView().findViewById(R.id.pagerview);
		mViewPager.setAdapter(new SamplePagerAdapter());
		mViewPager.setPageMargin(DhUtil.dip2px(context, 10));
		titleV = (TextView) getContentView().findViewById(R.id.navi_title);
		titleV.setText("1/"+pics.length);
		naviBar = getContentView().findViewById(R.id.navi_bar);
		toolBar = getContentView().findViewById(R.id.toolbar);
		pickV = (TextView) getContentView().findViewById(R.id.pick);
		switchView.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
			@Override
			public void onChange(View v, boolean isChecked) {
				picstatus[mViewPager.getCurrentItem()] = isChecked?0:1;
				// Counts selected photos: flags {0,1,0} sum 1+0+1 to 2, giving "确定(2)".
				int m = 0;
				for(int i=0;i<picstatus.length;i++){
					m += 1-picstatus[i];
				}
				pickV.setText("确定("+m+")");
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				titleV.setText((position+1)+"/"+pics.length);
				// Restores the new page's flag into the check box so it reflects that photo rather
				// than the previous one.
				int m = picstatus[position];
				switchView.setChecked(m==0);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Matches the all-zero initial flags for the first page shown.
		switchView.setChecked(true);
		// Called after the page listener is set, so a start index other than 0 updates the title
		// and check box.
		mViewPager.setCurrentItem(currentindex);
		pickV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(onPreviewDismiss!=null){
					onPreviewDismiss.onDismiss(1);
				}
			}
		});
		getContentView().findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(onPreviewDismiss!=null){
					onPreviewDismiss.onDismiss(0);
				}
			}
		});
	}
	
	public void setOnPreviewDismiss(OnPreviewDismiss onPreviewDismiss) {
		this.onPreviewDismiss = onPreviewDismiss;
	}

	class SamplePagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return pics.length;
		}

		@Override
		public View instantiateItem(ViewGroup view, int position) {
			// Each page is built fresh from its path; the tag set below binds the async result to
			// this path.
			final String url = pics[position];
			View imageLayout = inflater.inflate(R.layout.uilit_item_pager_image, view, false);
			final PhotoView photo = (PhotoView) imageLayout.findViewById(R.id.image);
			photo.setOnPhotoTapListener(click);
			photo.setOnPhotoTapListener(click);
			photo.setMaxScale(5);
			final ImageView imageView = photo;
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			imageView.setTag(url);
			spinner.setVisibility(View.VISIBLE);
			ThreadWorker.execuse(false, new Task(IocContainer.getShare().getApplicationContext()){
				Bitmap bt;
				@Override
				public void doInBackground() {
					super.doInBackground();
					File file=new File(url);
					try {
						// A decode failure is swallowed, leaving bt null, so the spinner hides and
						// the image is set to null.
						bt = PhotoUtil.getLocalImage(file,1000,1000);
					} catch (Exception e) {

					}
				}
				@Override
				public void doInUI(Object obj, Integer what) {
					spinner.setVisibility(View.GONE);
					if(url.equals(imageView.getTag())){
						imageView.setImageBitmap(bt);
					}
				}			
			});
			((ViewPager) view).addView(imageLayout, 0);
			imageLayout.setId(position);
			return imageLayout;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view lets the pager rebuild the page, and reload its image, when it
			// comes back into range.
			container.removeView((View) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	/**
	 * Receives 1 when closed by the pick button and 0 when closed by the back button.
	 */
	public interface OnPreviewDismiss{
		public void onDismiss(int result);
	}

	/**
	 * Returns the field itself, so changes made while the window stays open show in the caller's
	 * array.
	 */
	public int[] getStatus() {
		return picstatus;
	}
}
