package com.beltaNor.dress.project.tool.FileUtils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file, or the directory with everything in it. False when something is left.
     */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
