/*
 * Image-loading listener that, once a bitmap arrives, resizes the target view to the given width
 * and to a height that keeps the bitmap's aspect ratio; the other callbacks do nothing.
 */
package net.duohuo.magapp.activity.circle.adapter.juhe;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class FullImageLoadingListener implements ImageLoadingListener {
	
	/**
	 * Target width in pixels applied to every loaded image.
	 */
	int winwidth;
	
	public FullImageLoadingListener( int winwidth) {
		this.winwidth = winwidth;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	@Override
	public void onLoadingComplete(String url, View imageV, Bitmap bitmap) {
		int bitheight = bitmap.getHeight();
		int bitwidth = bitmap.getWidth();
		float s = ((float)bitwidth)/((float)bitheight);
		ViewGroup.LayoutParams params = imageV.getLayoutParams();
		int w = winwidth;
		// E.g. an 800x600 bitmap with winwidth 1080 gives s = 1.333 and a height of 810.
		int h = (int) (w/s);
		
		params.height = h;
		params.width = w;
		imageV.setLayoutParams(params);
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

}
