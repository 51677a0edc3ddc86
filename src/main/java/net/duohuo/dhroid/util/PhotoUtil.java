/*
 * Loads local images downscaled to roughly a target size and writes bitmaps as JPEG. onPhotoZoom
 * combines the two to make a smaller copy of a photo next to the original.
 */
package net.duohuo.dhroid.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhotoUtil {

	/**
	 * 读入本地图片，按2的幂缩小到不大于width x height的附近；读不出时为null
	 */
	public static Bitmap getLocalImage(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sample = 1;
		// Doubles while the halved image still covers the target. For 4000x3000 to 800x600 this
		// gives 4, since 8 would leave 500x375.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * 以JPEG按quality(0-100)写入file
	 */
	public static void compressImage(Bitmap bitmap, File file, int quality) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 把path的图片缩小到width x height附近并压缩，写到旁边的新文件并返回它；读不出时为null
	 */
	public static File onPhotoZoom(String path, int width, int height, int quality) {
		// The input path plus _zoom.jpg, so a.png gives a.png_zoom.jpg; an existing file there is
		// overwritten.
		File file = new File(path + "_zoom.jpg");
		Bitmap bitmap = getLocalImage(new File(path), width, height);
		if (bitmap == null) {
			return null;
		}
		compressImage(bitmap, file, quality);
		return file;
	}
}
