package app.util;

import java.io.File;

/**
 * File deletion helpers.
 */
public class FileUtils {

    /**
     * Deletes what file holds, recursively; file itself goes too only when deleteSelf is true.
     */
    public static boolean delete(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child, true);
            }
        }
        if (deleteSelf) {
            ok &= file.delete();
        }
        return ok;
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path), true);
    }

    /**
     * Bytes in file, or in everything under it for a directory.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
