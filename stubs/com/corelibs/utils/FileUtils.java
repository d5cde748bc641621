/*
 * Stand-in for the new-generation helper library's FileUtils (com.corelibs, not served anywhere):
 * file sizes and directory removal.
 */
package com.corelibs.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a directory with everything in it (or a single file).
     *
     * @return true when nothing is left at the path
     */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return true;
        }
        deleteRecursively(new File(path));
        return !new File(path).exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * The size in bytes of a file, or of everything in a directory; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }
}
