/*
 * Manages one named cache folder under a base directory, plus the app-wide roots those folders
 * live in. init must run before any build. It sets the static cache and files roots, falling back
 * to internal ones when external storage is unmounted or write permission is missing. When
 * permission is held, it also trims every storage registered with StorageManager. A builder
 * collects the base directory, auto-clean flag, optional legacy folder and cleaners; the storage
 * wraps the cleaners in one CompositeFileCleaner and creates its folder lazily on first
 * getDirectory.
 */
package cache.storage;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.FileUtils;
import app.lib.foundation.common.utils.permission.PermissionUtil;
import vendor.common.base.log.Logger;

/**
 * 缓存文件夹管理
 */
public class CacheStorage {

    /**
     * 表示是否已经初始化
     */
    public static volatile boolean initialized;

    /**
     * 应用内部文件夹
     */
    public static File cacheDir;
    /**
     * 外部存储文件夹
     */
    public static File externalCacheDir;

    /**
     * 内部文件夹
     */
    public static File filesDir;
    /**
     * 外部文件夹
     */
    public static File externalFilesDir;

    /**
     * Parent of the cache folder; defaults to filesDir as it stood when the builder was created.
     */
    @NonNull
    public final File baseDir;
    /**
     * 文件夹名字，一个app下可能有多个缓存文件夹
     */
    @NonNull
    public final String name;

    /**
     * 原目录，主要是为了兼容在外部存储中的旧版本文件
     */
    @Nullable
    public final File customDir;

    /**
     * 是否是被管理的，即是可被删除的
     */
    public final boolean autoClean;

    /**
     * 清理器
     */
    @NonNull
    public final FileCleaner cleaner;
    /**
     * 缓存目录
     */
    public volatile File directory;

    /**
     * Throws IllegalStateException unless init has run. The builder's cleaner list is wrapped
     * rather than copied, so cleaners added to that builder later still take effect.
     */
    public CacheStorage(CacheStorageBuilder builder) {
        if (!initialized) {
            throw new IllegalStateException("uninitialized state!!! call Storage.init() first");
        }

        this.baseDir = CacheStorageBuilder.getBaseDir(builder);
        this.name = CacheStorageBuilder.getName(builder);
        this.autoClean = CacheStorageBuilder.isAutoClean(builder);
        this.cleaner = new FileCleaner.CompositeFileCleaner(CacheStorageBuilder.getCleaners(builder));
        this.customDir = CacheStorageBuilder.getCustomDir(builder);
    }


    /**
     * 初始化缓存
     */
    public static void init(@NonNull Context context, @NonNull String rootDirName) {
        // 初始化
        initialized = true;
        // 设置Cache的目录
        cacheDir = new File(context.getCacheDir(), rootDirName);
        // ensureDirExists uses mkdir, which creates only this one level under the context's cache
        // directory.
        StorageManager.ensureDirExists(cacheDir);

        // Both external roots fall back to the internal ones, so without a mount or permission the
        // external and internal paths name the same folder.
        externalCacheDir = isExternalStorageAvailable() ?
                new File(context.getExternalCacheDir(), rootDirName) : cacheDir;
        StorageManager.ensureDirExists(externalCacheDir);

        // 设置Files的目录
        filesDir = new File(context.getFilesDir(), rootDirName);
        StorageManager.ensureDirExists(filesDir);

        // The external files root sits directly under the shared storage root, not under the app's
        // own external files folder.
        externalFilesDir = isExternalStorageAvailable() ?
                new File(Environment.getExternalStorageDirectory(), rootDirName) : filesDir;
        StorageManager.ensureDirExists(externalFilesDir);

        // 存储权限已经申请的情况下
        if (PermissionUtil.hasPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            initExternalDirs();
        }
    }

    /**
     * 外部存储是否可用
     * 挂载并有写存储权限的情况下
     */
    public static boolean isExternalStorageAvailable() {
        // Being mounted is not enough; without WRITE_EXTERNAL_STORAGE, callers get the internal
        // roots.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && PermissionUtil.hasPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * 清理所有已注册的存储
     * 在已经有存储权限的情况下才调用
     */
    public static void initExternalDirs() {
        // Trims only storages registered so far; any registered later are not covered by this
        // call.
        StorageManager.trimAll();
    }

    /**
     * Returns the file in this folder if it exists. Otherwise, when the legacy custom folder holds
     * a file of that name, it moves the file in, and if the move fails it returns the legacy path
     * instead. If neither exists, it returns the not-yet-created path in this folder.
     */
    public File getFile(String fileName) {
        File file = new File(getDirectory(), fileName);
        if (file.exists()) {
            return file;
        }

        if (customDir != null) {
            File orgcFile = new File(customDir, fileName);
            if (orgcFile.exists() && !file.exists()) {
                boolean moved = orgcFile.renameTo(file);
                if (!moved) {
                    Logger.warn("rename失败, from:" + orgcFile + ", to: " + file);
                    file = orgcFile;
                }
            }
        }

        return file;
    }

    /**
     * 当前下所有文件大小,byte
     */
    public long getSize() {
        // Measures whatever FileUtils.getSize reports for the folder, creating the folder first if
        // needed.
        return FileUtils.getSize(getDirectory());
    }

    @NonNull
    public synchronized File getDirectory() {
        if (directory == null) {
            directory = new File(baseDir, name);
            StorageManager.ensureDirExists(directory);
        }
        return directory;
    }

    public boolean isAutoClean() {
        return autoClean;
    }

    @WorkerThread
    public void clear() {
        // Storages built with autoClean false are never wiped by clear, and so not by
        // StorageManager.clearAll either.
        if (!autoClean) return;
        FileUtils.delete(getDirectory(), false);
    }

    /**
     * 清理
     */
    @WorkerThread
    public void clean() {
        // Unlike clear, this does not check autoClean; it runs whenever any cleaner reports work.
        File directory = getDirectory();
        if (cleaner.shouldClean(directory)) {
            cleaner.clean(directory);
        }
    }


    public static CacheStorageBuilder builder(String name) {
        return new CacheStorageBuilder(name);
    }

    public static class CacheStorageBuilder {
        /**
         * 基础目录
         * 默认为内部存储路径
         */
        public File baseDir = filesDir;
        /**
         * 文件夹名
         */
        public final String name;

        /**
         * 自动清理
         */
        public boolean autoClean = true;

        /**
         * Cleaners run in the order they were added here.
         */
        public final List<FileCleaner> cleaners = new ArrayList<>();

        /**
         * 旧文件所在的自定义目录
         */
        public File customDir;

        public CacheStorageBuilder(String name) {
            this.name = name;
        }

        public static File getBaseDir(CacheStorageBuilder builder) {
            return builder.baseDir;
        }

        public static String getName(CacheStorageBuilder builder) {
            return builder.name;
        }

        public static boolean isAutoClean(CacheStorageBuilder builder) {
            return builder.autoClean;
        }

        public static List<FileCleaner> getCleaners(CacheStorageBuilder builder) {
            return builder.cleaners;
        }

        public static File getCustomDir(CacheStorageBuilder builder) {
            return builder.customDir;
        }

        /**
         * 设置基础目录
         */
        public CacheStorageBuilder setBaseDir(@NonNull File baseDir) {
            this.baseDir = baseDir;
            return this;
        }

        /**
         * 设置自定义目录，有一些老的SDK可能会自定义目录
         */
        public CacheStorageBuilder setCustomDir(@NonNull File customDir) {
            // These checks throw only when ContractValidator is enabled; otherwise a missing
            // folder, or one that is not a directory, is accepted.
            ContractValidator.checkValid(customDir.exists());
            ContractValidator.checkValid(customDir.isDirectory());
            this.customDir = customDir;
            return this;
        }

        /**
         * 是否是自动清理
         */
        public CacheStorageBuilder setAutoClean(boolean autoClean) {
            this.autoClean = autoClean;
            return this;
        }

        /**
         * 限制文件夹内的文件大小
         *
         * @param maxSizeMb 最大大小，单位MB
         */
        public CacheStorageBuilder limitSize(@IntRange(from = 1) int maxSizeMb, @NonNull ClearStrategy strategy) {
            // For example, 20 MB gives a limit of 20971520 bytes; the product is computed in int
            // arithmetic before widening.
            SizeLimitCleaner sizeLimitCleaner = new SizeLimitCleaner(maxSizeMb * 1024 * 1024, strategy);
            this.cleaners.add(sizeLimitCleaner);
            return this;
        }

        /**
         * 限制文件的时间
         *
         * @param days 最长保留天数
         */
        public CacheStorageBuilder maxAgeDays(@IntRange(from = 1) int days) {
            // Files whose age since last modification is at least the given number of days are
            // removed on each clean.
            AgeBasedCleaner ageBasedCleaner = new AgeBasedCleaner(days, TimeUnit.DAYS);
            this.cleaners.add(ageBasedCleaner);
            return this;
        }

        /**
         * 添加清理器
         */
        public CacheStorageBuilder addCleaner(@NonNull FileCleaner fileCleaner) {
            this.cleaners.add(fileCleaner);
            return this;
        }

        @NonNull
        public CacheStorage build() {
            // Throws if CacheStorage.init has not run.
            return new CacheStorage(this);
        }
    }

}
