package com.wellara.core.network.http;

/**
 * Told how much of an upload has been written.
 */
public interface ProgressListener {
    void onProgress(long total, long written, boolean done, int id);
}
