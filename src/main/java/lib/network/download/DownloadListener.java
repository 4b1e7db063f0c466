package lib.network.download;

/**
 * Events of one download, called on the download thread.
 */
public abstract class DownloadListener {

    public void onStart(String url) {
    }

    public void onProgress(DownloadTask task) {
    }

    public void onFinish(DownloadTask task) {
    }

    public void onError(DownloadTask task, String url, Exception e) {
    }
}
