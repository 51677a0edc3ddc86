/*
 * Stores string values as UTF-8 files in a "net" subfolder of the cache folder. Each file is named
 * by the hex MD5 of its key, so any key gives a valid file name of fixed length. put writes the
 * whole value and records the path in recentFiles. get reads the value back, or returns null when
 * the file is absent or cannot be read. Both methods find the file through fileOf, so a value
 * stays readable across runs as long as that mapping does not change.
 */
package net.duohuo.core.net.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.core.util.FileUtil;

/**
 * Keeps replies in files of the cache folder, one file a key.
 */
public class CacheManager {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The files written while the app runs; a crash deletes them, as they may be incomplete.
     */
    public static List<String> recentFiles = Collections.synchronizedList(new ArrayList<String>());

    File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            // BigInteger(1, digest) is the positive value of the 16 digest bytes, and "%032x" pads
            // it to 32 hex digits, so a digest that starts with zero bytes still gives a name of
            // full length.
            return new File(new File(FileUtil.getCacheDir(), "net"), String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers of put and get never handle a checked
            // exception from here.
            throw new RuntimeException(e);
        }
    }

    public void put(String key, String value) {
        File file = fileOf(key);
        file.getParentFile().mkdirs();
        // The path is recorded before writing, so a file that is left partly written is also
        // listed.
        recentFiles.add(file.getAbsolutePath());
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(value.getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removing the file after a failed write keeps a later get from returning a truncated
            // value.
            file.delete();
        }
    }

    /**
     * The value kept under the key, or null.
     */
    public String get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The length is read once, and the loop stops at a full buffer or at end of
                // stream, so only the bytes actually read are decoded.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                    read += n;
                }
                return new String(bytes, 0, read, UTF8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
