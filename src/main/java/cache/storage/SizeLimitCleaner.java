/*
 * Keeps a directory within maxBytes. It reports work when the measured size exceeds the cap and
 * asks its strategy to free the excess; for example, a 25 MB folder with a 20 MB cap trims at
 * least 5 MB.
 */
package cache.storage;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.io.File;

import app.util.FileUtils;

/**
 * 大小限制的清理器
 */
public class SizeLimitCleaner implements FileCleaner {

    public final long maxBytes;

    public final ClearStrategy strategy;

    public SizeLimitCleaner(@IntRange(from = 100) long maxBytes, ClearStrategy strategy) {
        this.maxBytes = maxBytes;
        this.strategy = strategy;
    }

    @Override
    public boolean shouldClean(@NonNull File directory) {
        return FileUtils.getSize(directory) > maxBytes;
    }

    @Override
    public void clean(@NonNull File directory) {
        // Size is measured again here, since it may have changed after shouldClean.
        long overCacheSize = FileUtils.getSize(directory) - maxBytes;
        if (overCacheSize > 0) {
            strategy.trimToSize(directory, overCacheSize);
        }
    }
}
