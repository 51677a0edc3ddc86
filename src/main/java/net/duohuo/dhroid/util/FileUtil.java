package net.duohuo.dhroid.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.duohuo.dhroid.ioc.Ioc;

/**
 * 应用的文件目录：有外部存储时在其应用目录下，否则在内部存储
 */
public class FileUtil {

	public static File getDir() {
		Context context = Ioc.getApplicationContext();
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir;
	}

	public static File getDir(String name) {
		File dir = new File(getDir(), name);
		dir.mkdirs();
		return dir;
	}

	public static File getCacheDir() {
		return getDir("cache");
	}

	public static File getImageDir() {
		return getDir("image");
	}

	/**
	 * 删除目录及其中所有文件
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteDir(file);
			}
		}
		dir.delete();
	}

	public static void copyFileUsingFileStreams(File source, File dest) throws IOException {
		InputStream in = new FileInputStream(source);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
