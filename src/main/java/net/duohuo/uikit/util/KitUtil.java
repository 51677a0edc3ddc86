/*
 * Collects static input and image helpers. An InputFilter drops surrogate characters from typed
 * text, keeping the field's earlier filters. A photo's EXIF orientation is read as degrees, and a
 * bitmap can be rotated by those degrees. The keyboard call goes to IUtil.
 */
package net.duohuo.uikit.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;

/**
 * 输入框和拍照图片的工具，UI库用
 *
 */
public class KitUtil {

	/**
	 * 输入框过滤掉系统表情(代理对字符)，表情只用应用自己的表情
	 */
	public static void addFilter(EditText editText) {
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = null;
				// The builder is made only at the first surrogate, seeded with the characters
				// before it. Example: "a", a surrogate pair, then "b" becomes "ab". Input with no
				// surrogate returns null and is accepted unchanged.
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (Character.isSurrogate(c)) {
						if (sb == null) {
							sb = new StringBuilder(source.subSequence(start, i));
						}
					} else if (sb != null) {
						sb.append(c);
					}
				}
				// null表示原样接受
				return sb == null ? null : sb.toString();
			}
		};
		// Appends after the existing filters, so length limits and other filters still apply.
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = emojiFilter;
		editText.setFilters(filters);
	}

	/**
	 * 照片的旋转角度，读自exif
	 */
	public static int getExifOrientation(String filepath) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			// A missing tag reads -1, and it and any orientation other than the three rotations
			// give 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// An unreadable file is treated as unrotated and returns 0.
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 把图片转正
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// Returns the same object for 0 or null; otherwise it returns a new rotated bitmap with
		// filtering on.
		if (angle == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static void hidenSoftInput(View view) {
		IUtil.hidenSoftInput(view);
	}
}
