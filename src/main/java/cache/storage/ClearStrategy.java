/*
 * Deletes files from a directory, in an order set by a subclass, until at least a given number of
 * bytes has been counted. Subclasses only sort; trimToSize lists the directory, sorts a copy and
 * removes files from its front. The two shared instances order by size, largest first, or by
 * modification time, oldest first.
 */
package cache.storage;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.FileUtils;

/**
 * 缓存清理逻辑
 */
public abstract class ClearStrategy {

    public static final String TAG = "ClearStrategy";

    /**
     * 文件默认的比较，按照最后修改时间排序
     */
    @VisibleForTesting
    public static final Comparator<File> TIME_COMPARATOR = new FileModifiedTimeComparator();
    /**
     * 按照文件大小排序，倒排序，文件大的放在数组前面
     */
    @VisibleForTesting
    public static final Comparator<File> SIZE_DESC_COMPARATOR = Collections.reverseOrder(new FileSizeComparator());

    /**
     * 大文件优先
     */
    public static final ClearStrategy LARGEST_FIRST = new LargestFirstClearStrategy();

    /**
     * 最旧文件优先
     */
    public static final ClearStrategy OLDEST_FIRST = new OldestFirstClearStrategy();

    /**
     * 删除文件
     */
    public static void deleteFile(File file) {
        boolean deleted = file.delete();
        if (!deleted) {
            // A failed delete is only logged; trimming goes on.
            Log.w(TAG, "delete file failed, file:" + file);
        }
    }

    /**
     * 按清理的先后顺序排列文件
     *
     * @param files 待清理的文件
     */
    public abstract void sortFiles(List<File> files);

    /**
     * 按照清理策略进行清理
     *
     * @param directory 需要清理的文件夹
     * @param bytesLarger 至少要清理的字节数
     */
    public void trimToSize(@NonNull File directory, long bytesLarger) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }

        // 清掉bytesLarger个字节
        List<File> cleanedList = new ArrayList<>(Arrays.asList(files));
        sortFiles(cleanedList);

        long totalSize = 0;
        // Each file's size is added before deletion, so the loop stops once the sum reaches
        // bytesLarger, even if some deletes failed. For example, needing 150 bytes with sorted
        // sizes 100, 80 and 60 deletes the first two (180) and keeps the 60.
        while (totalSize < bytesLarger && !cleanedList.isEmpty()) {
            File file = cleanedList.remove(0);
            totalSize += FileUtils.getSize(file);
            FileUtils.delete(file, false);
            deleteFile(file);
        }
    }
}
