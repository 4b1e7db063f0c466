package lib.network.download;

/**
 * One download and its progress; getState gives one of the STATE_ values.
 */
public class DownloadTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_FINISHED = 3;

    public final String url;
    public final String filePath;
    public volatile int state = STATE_WAITING;
    public volatile long downloadedBytes;
    public volatile long totalBytes;

    public DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    /**
     * Fraction done, 0 to 1 (0 while the size is unknown).
     */
    public float getProgress() {
        return totalBytes > 0 ? (float) downloadedBytes / totalBytes : 0f;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }
}
