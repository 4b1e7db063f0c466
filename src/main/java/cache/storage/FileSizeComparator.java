/*
 * Orders files by size as FileUtils.getSize measures it, smallest first; ClearStrategy reverses
 * this for largest-first.
 */
package cache.storage;

import java.io.File;
import java.util.Comparator;

import app.util.FileUtils;

/**
 * 根据文件大小排序
 */
public final class FileSizeComparator implements Comparator<File> {

    @Override
    public int compare(File file1, File file2) {
        return Long.compare(FileUtils.getSize(file1), FileUtils.getSize(file2));
    }
}
