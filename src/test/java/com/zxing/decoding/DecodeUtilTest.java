/*
 * Checks that DecodeUtil.decode returns the text of a QR code drawn into a bitmap, and returns the
 * string "fail" for a plain white bitmap.
 */
package com.zxing.decoding;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecodeUtilTest {

	@Test
	public void decodesQrCodeFromBitmapAndFailsWithoutOne() throws Exception {
		// Each matrix cell becomes one pixel, black where set, so the code fills the whole 200 by
		// 200 bitmap.
		BitMatrix matrix = new QRCodeWriter().encode("http://app.forum.example/t/42", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		assertEquals("http://app.forum.example/t/42", DecodeUtil.decode(bitmap));

		// An all-white bitmap holds no code, so decode gives "fail" rather than throwing.
		Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		assertEquals("fail", DecodeUtil.decode(blank));
	}
}
