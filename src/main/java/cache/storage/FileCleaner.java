/*
 * Defines a cleaner as a test plus an action on a directory, and a composite that runs a list of
 * cleaners in order. Callers such as CacheStorage.clean ask shouldClean first, then call clean.
 */
package cache.storage;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 文件清理器
 */
public interface FileCleaner {

    /**
     * 是否需要清理
     *
     * @param directory 目录
     */
    @WorkerThread
    boolean shouldClean(@NonNull File directory);

    /**
     * 清理逻辑
     *
     * @param directory 文件所在目录
     */
    @WorkerThread
    void clean(@NonNull File directory);

    /**
     * 复合文件清理器
     */
    class CompositeFileCleaner implements FileCleaner {

        /**
         * 级联清理器
         */
        public final List<FileCleaner> cleaners;

        public CompositeFileCleaner(@NonNull List<FileCleaner> cleaners) {
            // The list is wrapped, not copied, so later changes to the passed list show through
            // here.
            this.cleaners = Collections.unmodifiableList(cleaners);
        }

        @Override
        public boolean shouldClean(@NonNull File directory) {
            for (FileCleaner cleaner : cleaners) {
                if (cleaner.shouldClean(directory)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void clean(@NonNull File directory) {
            for (FileCleaner cleaner : cleaners) {
                if (cleaner.shouldClean(directory)) {
                    cleaner.clean(directory);
                }
            }
        }
    }
}
