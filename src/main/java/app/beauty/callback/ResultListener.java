/*
 * Receives resource requests by type along with a DownloadListener, and data objects such as
 * BeautyPanel's tab-show events.
 */
package app.beauty.callback;

public interface ResultListener {

    void onResult(int type, DownloadListener listener);

    void onData(Object myDate);
}
