/*
 * Holds the process-wide list of registered CacheStorage instances and applies bulk operations to
 * it: wiping auto-clean storages, running each storage's cleaners and summing sizes. Callers such
 * as CacheDirectories.getImageDir register storages, and CacheStorage.init calls trimAll when
 * write permission is held.
 */
package cache.storage;

import android.support.annotation.WorkerThread;
import android.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 存储管理，帮我们做缓存清理以及管理
 */
public class StorageManager {

    public static final String TAG = "InkeStorageManager";
    /**
     * trimAll and clearAll visit storages in registration order.
     */
    public static final List<CacheStorage> storages = new LinkedList<>();

    /**
     * 注册
     * 用于自动清理
     */
    public static void registerStorage(CacheStorage cacheStorage) {
        // 只添加一次
        if (!storages.contains(cacheStorage)) {
            storages.add(cacheStorage);
        }
    }

    /**
     * 清理所有的
     */
    @WorkerThread
    public static void clearAll() {
        for (CacheStorage storage : storages) {
            storage.clear();
        }
    }


    public static long getTotalSize() {
        long totalSize = 0;
        for (CacheStorage storage : storages) {
            totalSize += storage.getSize();
        }

        return totalSize;
    }

    /**
     * 只计算可被自动管理的缓存
     */
    public static long getManagedSize() {
        long totalSize = 0;
        for (CacheStorage storage : storages) {
            if (storage.isAutoClean()) {
                totalSize += storage.getSize();
            }
        }

        return totalSize;
    }

    /**
     * 修剪文件大小，同时也会清理不需要的文件
     * 务必在异步线程中实行，可能会删除大量文件
     */
    @WorkerThread
    public static void trimAll() {
        for (CacheStorage storage : storages) {
            storage.clean();
        }
    }

    /**
     * 确保dir已经创建了
     */
    public static void ensureDirExists(File dir) {
        if (dir == null) return;

        if (!dir.exists()) {
            // mkdir creates only the last path element, so a missing parent leaves the folder
            // uncreated and only a warning is logged.
            boolean made = dir.mkdir();
            if (!made) {
                Log.w(TAG, "makeSureDirExists: mkdir failed, dir = " + dir);

            }
        }
    }

}
