/*
 * Deletes every entry in a directory whose age since last modification is at least maxAge.
 * shouldClean returns true, so a composite cleaner runs it on every clean.
 */
package cache.storage;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.FileUtils;

/**
 * 基于时间
 */
public class AgeBasedCleaner implements FileCleaner {

    public final long maxAgeMillis;

    public AgeBasedCleaner(int maxAge, TimeUnit timeUnit) {
        this.maxAgeMillis = timeUnit.toMillis(maxAge);
    }

    @Override
    public void clean(@NonNull File directory) {
        File[] files = directory.listFiles();
        if (files == null) return;

        for (File file : files) {
            long age = System.currentTimeMillis() - file.lastModified();
            // File.lastModified reports 0 for a file it cannot read, so such a file counts as very
            // old and is deleted.
            if (age >= maxAgeMillis) {
                FileUtils.delete(file, false);
                ClearStrategy.deleteFile(file);
            }
        }
    }

    @Override
    public boolean shouldClean(@NonNull File directory) {
        return true;
    }
}
