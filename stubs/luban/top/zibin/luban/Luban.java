package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Luban image compression library, which no registry serves. launch() works on
 * the main thread after the caller returns: it tells the listener of the start, then hands it the
 * image file itself when the filter refuses it or it is no bigger than the ignoreBy size (KB), else
 * a new JPEG file in the target folder (the context's cache folder by default) written by Android's
 * Bitmap at the compress quality (0 to 100, 60 by default), or the error met on the way.
 */
public class Luban {
	private final Context context;
	private String path;
	private int ignoreBy;
	private int quality = 60;
	private String targetDir;
	private CompressionPredicate filter;
	private OnCompressListener listener;

	private Luban(Context context) {
		this.context = context;
	}

	public static Luban with(Context context) {
		return new Luban(context);
	}

	public Luban load(String path) {
		this.path = path;
		return this;
	}

	public Luban ignoreBy(int ignoreBy) {
		this.ignoreBy = ignoreBy;
		return this;
	}

	public Luban setCompressQuality(int quality) {
		this.quality = quality;
		return this;
	}

	public Luban setTargetDir(String targetDir) {
		this.targetDir = targetDir;
		return this;
	}

	public Luban filter(CompressionPredicate filter) {
		this.filter = filter;
		return this;
	}

	public Luban setCompressListener(OnCompressListener listener) {
		this.listener = listener;
		return this;
	}

	public void launch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onStart();
				}
				File file;
				try {
					file = compress();
				} catch (IOException | RuntimeException e) {
					if (listener != null) {
						listener.onError(e);
					}
					return;
				}
				if (listener != null) {
					listener.onSuccess(file);
				}
			}
		});
	}

	private File compress() throws IOException {
		File source = new File(path);
		if (filter != null && !filter.apply(path)) {
			return source;
		}
		if (!source.isFile()) {
			throw new IOException("no file: " + path);
		}
		if (source.length() <= ignoreBy * 1024L) {
			return source;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new IOException("not an image: " + path);
		}
		File folder = targetDir != null ? new File(targetDir) : context.getCacheDir();
		folder.mkdirs();
		File target = File.createTempFile("luban", ".jpg", folder);
		FileOutputStream out = new FileOutputStream(target);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
		return target;
	}
}
