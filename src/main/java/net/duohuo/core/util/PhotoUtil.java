/*
 * Picture helpers: a video thumbnail, a GIF check by file header, and a downscale of an image file
 * into a JPEG in the cache folder. onPhotoZoom first reads only the image bounds and picks a
 * power-of-two sample size. It then decodes at that sample size, scales the result exactly to fit,
 * and writes it.
 */
package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture helpers.
 */
public class PhotoUtil {

    public static Bitmap getVideoThumbnail(String videoPath) {
        // MINI_KIND asks the platform for its small thumbnail size; the result may be null when no
        // frame can be read.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Tells a GIF by its first bytes, whatever its name.
     */
    public static boolean isGifFile(File file) {
        byte[] head = new byte[4];
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Every GIF starts with the ASCII bytes "GIF8", and ISO-8859-1 maps each byte to
                // one char, so the comparison is byte for byte. A file shorter than four bytes
                // reads fewer and gives false.
                return in.read(head) == 4 && "GIF8".equals(new String(head, "ISO-8859-1"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the picture scaled down to fit width x height as a JPEG of the given quality into a
     * new file in the cache folder, and returns that file, or null if it cannot be read or written.
     */
    public static File onPhotoZoom(String path, int width, int height, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, so the full image
        // is not loaded just to learn its size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image still covers the target. A 4000x3000
        // picture for 800x600 goes to 2 (2000x1500), then to 4 (1000x750), and stops there because
        // 4000/8 = 500 is below 800, so it decodes at 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        if (bitmap == null) {
            return null;
        }
        // The smaller of the two ratios keeps the aspect ratio and fits both sides, and the cap at
        // 1 means a smaller picture is never enlarged. For 1000x750 into 800x600, both ratios are
        // 0.8, which gives 800x600.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        // Math.max(1, ...) keeps each side at least one pixel wide, since a bitmap side cannot be
        // zero.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        try {
            OutputStream out = new FileOutputStream(file);
            boolean written;
            try {
                written = scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            // When compress returns false the output is not a usable JPEG, so the file is removed
            // and null is returned.
            if (!written) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            LogUtil.i("PhotoUtil", e.getMessage());
            file.delete();
            return null;
        }
        return file;
    }
}
