/*
 * Checks that picking a picture from the album makes the capture screen finish with the text of
 * the QR code in that picture. The test draws a code into a bitmap and saves it as a PNG in a
 * temporary folder. It then hands the file's path to the running activity as an album result and
 * reads back the result the activity set.
 */
package com.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aPictureOfACodePickedFromTheAlbumIsRead() throws Exception {
		// The writer returns a 200 by 200 matrix in which a set cell marks a dark module; the
		// loops paint each cell as one pixel, black for set and white otherwise.
		BitMatrix matrix = new QRCodeWriter().encode("http://app.forum.example/t/42", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		File picture = folder.newFile("code.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG keeps every pixel exactly as drawn, so the decoder sees the same modules.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The path goes in as a one-element JSON array string under the "result" extra, with the
		// request code the activity uses for album picks.
		activity.onActivityResult(CaptureActivity.code_image_pick, Activity.RESULT_OK,
				new Intent().putExtra("result", new JSONArray().put(picture.getPath()).toString()));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("http://app.forum.example/t/42", shadowOf(activity).getResultIntent().getStringExtra("result"));
	}
}
