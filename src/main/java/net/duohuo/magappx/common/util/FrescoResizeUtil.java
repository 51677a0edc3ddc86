package net.duohuo.magappx.common.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Loads a picture of unknown shape, such as a badge, into a view of fixed height: once the
 * picture is in, the view takes the width that keeps the picture's proportions.
 */
public class FrescoResizeUtil {

	public static void loadPic(final SimpleDraweeView view, String url) {
		view.setController(Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(url == null ? "" : url))
				.setOldController(view.getController())
				.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
						if (imageInfo == null || imageInfo.getHeight() == 0) {
							return;
						}
						ViewGroup.LayoutParams params = view.getLayoutParams();
						if (params == null || params.height <= 0) {
							return;
						}
						params.width = params.height * imageInfo.getWidth() / imageInfo.getHeight();
						view.setLayoutParams(params);
					}
				}).build());
	}
}
