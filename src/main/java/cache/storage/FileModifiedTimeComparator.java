/*
 * Orders files by last-modified time, oldest first; missing files report 0 and so sort first.
 */
package cache.storage;

import java.io.File;
import java.util.Comparator;

/**
 * 文件最后修改时间排序
 */
public final class FileModifiedTimeComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        return Long.compare(f1.lastModified(), f2.lastModified());
    }
}
