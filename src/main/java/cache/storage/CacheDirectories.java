/*
 * Builds named cache folders under CacheStorage.externalFilesDir, each capped at 20 MB and trimmed
 * oldest first, and returns a file inside them. Also picks a root path for files and formats byte
 * counts. CacheStorage.init must run first, because building a storage throws otherwise. Only the
 * image storage is registered with StorageManager, so only it is trimmed by trimAll; the audio
 * storages are built fresh on each call.
 */
package cache.storage;

import android.os.Environment;

import java.io.File;

import app.serviceinfo.AppContextHolder;

public class CacheDirectories {
    public static final double KB = 1024.0;
    public static final double MB = 1024.0 * 1024.0;
    public static final double GB = 1024.0 * 1024.0 * 1024.0;

    /**
     * 存储音频的文件夹
     */
    public static File getAudioDir() {
        CacheStorage audioStorage = new CacheStorage.CacheStorageBuilder("audio")
                .setBaseDir(CacheStorage.externalFilesDir)
                .setAutoClean(true)
                .limitSize(20, ClearStrategy.OLDEST_FIRST)
                .build();
        // Returns base/audio/audio; no custom folder is set, so getFile never moves a legacy copy
        // in here.
        return audioStorage.getFile("audio");
    }

    /**
     * 图片文件夹
     */
    public static File getImageDir() {
        CacheStorage imageStorage = new CacheStorage.CacheStorageBuilder("image")
                .setBaseDir(CacheStorage.externalFilesDir)
                .setAutoClean(true)
                .limitSize(20, ClearStrategy.OLDEST_FIRST)
                .build();
        StorageManager.registerStorage(imageStorage);
        return imageStorage.getFile("image");
    }

    /**
     * 录音文件夹
     */
    public static File getRecordAudioDir() {
        CacheStorage recorder = new CacheStorage.CacheStorageBuilder("record_audio_android").setBaseDir(CacheStorage.externalFilesDir).setAutoClean(true).limitSize(20, ClearStrategy.OLDEST_FIRST).build();
        // The folder is record_audio_android, and the returned path is record_audio_android/audio
        // inside it.
        return recorder.getFile("audio");
    }

    /**
     * 获取文件目录路径
     * 外部存储可用时为应用的外部files目录，否则为本地私有目录
     */
    public static String getFilesRootPath() {
        // 判断外部存储是否可用
        boolean externalOk = false;
        try {
            // Any exception while reading the state is treated as external storage being
            // unavailable.
            externalOk = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        if (externalOk) {
            // 外部存储中的
            File externalFilesDir = AppContextHolder.getAppContext().getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }

        // 本地私有目录
        return AppContextHolder.getAppContext().getFilesDir().getAbsolutePath();
    }


    /**
     * 格式化文件大小
     */
    public static String formatSize(long byteCount) {
        double size = byteCount;
        String sizeText;
        // Anything under 1024 bytes prints as "0b". For example, 1536 gives 1.5K and 3221225472
        // gives 3.0G. String.format uses the default locale, so the decimal separator may be a
        // comma.
        if (size < KB) {
            sizeText = "0b";
        } else if (size < MB) {
            double tempSize = size / KB;
            sizeText = String.format("%.1f", tempSize) + "K";
        } else if (size < GB) {
            double tempSize = size / MB;
            sizeText = String.format("%.1f", tempSize) + "M";
        } else {
            double tempSize = size / GB;
            sizeText = String.format("%.1f", tempSize) + "G";
        }

        return sizeText;
    }
}
