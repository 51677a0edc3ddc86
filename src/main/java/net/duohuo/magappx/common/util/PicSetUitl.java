package net.duohuo.magappx.common.util;

import com.facebook.drawee.generic.RoundingParams;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;

/**
 * Looks of pictures.
 */
public class PicSetUitl {

	/**
	 * Rounds the picture's corners by 4dp.
	 */
	public static void picWithRadius(FrescoImageView imageView) {
		imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(IUtil.dip2px(imageView.getContext(), 4)));
	}
}
