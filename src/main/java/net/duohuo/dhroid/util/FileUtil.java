/*
 * Resolves the app's files directory and creates named subfolders on demand. It prefers the
 * external app-specific directory and falls back to internal storage when that one is unavailable.
 * Each getter calls mkdirs, so the returned directories exist unless creation failed. Deleting and
 * copying are passed to the core FileUtil.
 */
package net.duohuo.dhroid.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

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
		net.duohuo.core.util.FileUtil.deleteDir(dir);
	}

	public static void copyFileUsingFileStreams(File source, File dest) throws IOException {
		net.duohuo.core.util.FileUtil.copyFileUsingFileStreams(source, dest);
	}
}
