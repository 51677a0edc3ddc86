package net.duohuo.magappx.common.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Backgrounds drawn in code.
 */
public class ShapeUtil {

	/**
	 * Gives the view a background of the colour with corners of the radius, in pixels.
	 */
	public static void shapeRect(View view, int radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		view.setBackgroundDrawable(drawable);
	}
}
