package app.upload;

/**
 * Told, on the main thread, how far an upload is: the written part of the file, 0 to 1.
 */
public interface ProgressCallback {
    void onProgress(float progress);
}
