/*
 * Gathers the xhdpi drawables of several module resource folders into one common drawable folder.
 * main lists the module directories under resourceRoot. For each one it prints the png names,
 * copies every direct child into common\drawable-xhdpi, and deletes the originals only when no
 * copy failed. The static copyFailed flag carries the outcome from copyFile back to main, so main
 * must reset it before each copyFile call.
 */
package net.duohuo.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class MyClass {
    /**
     * A relative Windows-style path, resolved against the working directory; every module path and
     * the common target are built by appending to it.
     */
    private static String resourceRoot = ".\\app\\src\\main\\res\\".trim();

    /**
     * Set by copyFile on any IOException and read by main to decide whether the source directory
     * may be emptied.
     */
    private static boolean copyFailed;

    String basePath = ClassLoader.getSystemResource("").toString();
    /**
     * Recurses into subdirectories and prints any name ending in "png", with or without a dot; a
     * missing path or a plain file gives null from listFiles and returns quietly.
     */
    public static void showDirectory(File file){
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File f : children) {
                if(f.isDirectory()){
                    showDirectory(f);
                }else if (f.getName().endsWith("png")){
                    System.out.println(f.getName());
                }
            }
    }

    public static void main(String[] args) {

        List<File> files = new ArrayList<>();
        File f = new File(resourceRoot + "chat\\drawable-xhdpi");
        System.out.println(ClassLoader.getSystemResource("").toString());
        files.add(f);
        files.add(new File(resourceRoot + "circle\\business\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "circle\\clockin\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "circle\\common\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "circle\\show\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "find\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "index\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "login\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "makefriends\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "more\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "user\\drawable-xhdpi"));
        files.add(new File(resourceRoot + "video\\drawable-xhdpi"));

        for (File file : files) {
            showDirectory(file);
            //  将这个目录下的所有图片拷贝至common中
            copyFailed = false;
            // copyFailed was cleared just above, so after this call it reflects only this
            // directory's copies.
            copyFile(file);
            // A single failed copy keeps every original in this directory, so nothing is deleted
            // before it exists in common.
            if (!copyFailed) {
                deleteFile(file);
            }
        }
    }

    /**
     * 删除指定文件下的所有文件
     * @param file
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            // Deletes only the direct children; the directory itself stays.
            for (File f : file.listFiles()) {
                try {
                    Files.delete(Paths.get(f.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copyFile(File file) {
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                try {
                    // The target keeps only the bare file name, so same-named images from
                    // different modules overwrite each other; the module later in main's list
                    // wins.
                    Files.copy(Paths.get(f.getAbsolutePath()), Paths.get(resourceRoot + "common\\drawable-xhdpi\\" + f.getName()), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    copyFailed = true;
                    e.printStackTrace();
                }
            }
        }
    }
}
