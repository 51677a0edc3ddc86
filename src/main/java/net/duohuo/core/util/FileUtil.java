package net.duohuo.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.duohuo.core.ioc.Ioc;

/**
 * The app's folders and file helpers.
 */
public class FileUtil {

    /**
     * The app's own folder on the external storage, or in its private storage when there is none.
     */
    public static File getDir() {
        Context context = Ioc.getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir() {
        Context context = Ioc.getApplicationContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * A video folder by its path on the external storage, such as "/MagVideo/".
     */
    public static File getDirVideo(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }

    public static void copyFileUsingFileStreams(File source, File dest) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
