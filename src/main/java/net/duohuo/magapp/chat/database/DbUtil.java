/*
 * Lazily creates one shared DhDB, initialised as "chatdb" with version 17, and hands it out
 * through getInstance and getDb. migrate moves an older chatdb file from FileUtil's directory into
 * the app's databases directory. getTableNameSuffix joins its arguments into an underscore-led
 * suffix.
 */
package net.duohuo.magapp.chat.database;

import java.io.File;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.LogUtil;

public class DbUtil {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile DbUtil instance;

    DhDB db = new DhDB();

    public static void migrate() {
        File file = new File(FileUtil.getDir().getPath(), "chatdb");
        if (file.exists()) {
            try {
                File cacheDir = Ioc.getApplicationContext().getCacheDir().getParentFile();
                // The cache dir's parent is the app data directory, so the target is its
                // databases/chatdb.
                File file2 = new File(cacheDir, "/databases/chatdb");
                file2.getParentFile().mkdirs();
                file2.createNewFile();
                FileUtil.copyFileUsingFileStreams(file, file2);
                // The old file is deleted only after the copy returned without throwing; on any
                // exception it is kept and only a log line is written.
                file.delete();
            } catch (Exception e) {
                LogUtil.i("devlog", "erro");
            }
        }
    }

    private DbUtil(){
        db.init("chatdb", 17);
    }

    public static DbUtil getInstance(){
        // The check is made outside the lock for speed and repeated inside it, so two racing
        // threads still create just one instance.
        if (instance == null){
            synchronized (DbUtil.class){
                if (instance == null){
                    instance = new DbUtil();
                }
            }
        }
        return instance;
    }

    public DhDB getDb(){
        return db;
    }

    /**
     * For example ("a", "7") gives "_a_7"; null or no arguments give "".
     */
    public static String getTableNameSuffix(String ... args){
        if (args == null || args.length == 0){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++){
            builder.append("_");
            builder.append(args[i]);
        }
        return builder.toString();
    }
}
