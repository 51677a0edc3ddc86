/*
 * Stores text responses as files in a dhcache folder under the app cache directory, one file per
 * key and parameter set. The file name is the MD5 of the key followed by the parameters in key
 * order. The same parameters in any map order therefore hit the same file. creata overwrites any
 * earlier file for that combination.
 */
package net.duohuo.dhroid.net.cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.util.MD5;

/**
 * 以键和参数存取文本的缓存，存为缓存目录下的文件
 */
public class CacheManager {

	File dir;

	public CacheManager() {
		// Needs Ioc to hold the application context before the first CacheManager is built.
		dir = new File(Ioc.getApplicationContext().getCacheDir(), "dhcache");
		dir.mkdirs();
	}

	/**
	 * 没有缓存时为null
	 */
	public String get(String key, Map<String, ?> params) {
		File file = file(key, params);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 to match how creata encodes the text.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public void creata(String key, Map<String, ?> params, String value) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file(key, params));
			out.write(value.getBytes("UTF-8"));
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

	private File file(String key, Map<String, ?> params) {
		String name = key;
		if (params != null) {
			// TreeMap sorts by key, so {b=2, a=1} becomes "{a=1, b=2}" whatever the input order.
			name += new TreeMap<String, Object>(params).toString();
		}
		return new File(dir, MD5.encryptMD5(name));
	}
}
