/*
 * Adapts an Android Bitmap for zxing: the constructor copies every pixel as a packed ARGB int into
 * zxing's own RGBLuminanceSource, and both row and matrix reads go to that source.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a Bitmap's pixels, for zxing's readers.
 */
public class RGBLuminanceSource extends LuminanceSource {
	private final LuminanceSource source;

	public RGBLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// The stride equals the width, so rows sit back to back; an 800x600 bitmap fills 480000
		// ints.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return source.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return source.getMatrix();
	}
}
