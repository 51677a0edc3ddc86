/*
 * Handles uncaught exceptions: on a crash it logs a message and deletes each path listed in
 * CacheManager.recentFiles. It then passes the exception to the handler that was the default when
 * it was constructed, or kills its own process if there was none. The private helpers append a
 * line of text to ErrorLog.txt in FileUtil's directory, creating the directory and file as needed.
 */
package net.duohuo.magappx;

import android.os.Process;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.chat.util.MsgLog;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  Thread.UncaughtExceptionHandler mDefaultHandler;

  public CrashHandler() {
    // Captures the handler in place at construction time, so the crash still reaches it after this
    // one is installed.
    mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    MsgLog.log("app crash");
    List<String> files = CacheManager.recentFiles;
    for (int i = 0; i < files.size(); i++) {
      FileUtil.deleteDir(new File(files.get(i)));
    }
    if (mDefaultHandler != null) {
      mDefaultHandler.uncaughtException(thread, ex);
    } else {
      // With no earlier handler to delegate to, the process ends itself directly.
      Process.killProcess(Process.myPid());
    }

  }

  private void initData(String log) {
    String fileName = "ErrorLog.txt";
    String myPath = FileUtil.getDir().getAbsolutePath() + File.separator;
    writeTxtToFile(log, myPath, fileName);
  }

  // 将字符串写入到文本文件中
  private void writeTxtToFile(String strcontent, String filePath, String fileName) {
    makeFilePath(filePath, fileName);
    String strFilePath = filePath + fileName;
    // 每次写入时，都换行写
    String strContent = strcontent + "\r\n";
    try {
      File file = new File(strFilePath);
      if (!file.exists()) {
        file.getParentFile().mkdirs();
        file.createNewFile();
      }
      RandomAccessFile raf = new RandomAccessFile(file, "rwd");
      // Seeking to the current length appends rather than overwrites; "rwd" mode writes content
      // changes straight through to storage.
      raf.seek(file.length());
      // Encodes with the platform default charset.
      raf.write(strContent.getBytes());
      raf.close();
    } catch (Exception e) {
    }
  }

  private File makeFilePath(String filePath, String fileName) {
    File file = null;
    makeRootDirectory(filePath);
    try {
      file = new File(filePath + fileName);
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return file;
  }

  private static void makeRootDirectory(String filePath) {
    File file = null;
    try {
      file = new File(filePath);
      if (!file.exists()) {
        // mkdir creates only the last level; if parents are missing, writeTxtToFile's mkdirs still
        // creates them when the file is absent.
        file.mkdir();
      }
    } catch (Exception e) {
    }
  }
}
