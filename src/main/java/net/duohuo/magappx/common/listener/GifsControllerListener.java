/*
 * Starts an animated image, such as a GIF, once Fresco has set its final image in the view; the
 * stored view and context play no part in that.
 */
package net.duohuo.magappx.common.listener;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Plays a GIF as soon as it is in the view.
 */
public class GifsControllerListener extends BaseControllerListener<ImageInfo> {

	SimpleDraweeView view;
	Context context;

	public GifsControllerListener(SimpleDraweeView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		// Fresco passes a null Animatable for a picture that does not animate, so a still picture
		// is left as it is.
		if (animatable != null) {
			animatable.start();
		}
	}
}
