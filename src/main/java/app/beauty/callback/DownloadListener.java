/*
 * Reports a download's outcome for an int type, giving either a file path or an error code and
 * message.
 */
package app.beauty.callback;

public interface DownloadListener {

    void onError(int type, int errorCode, String errorMessage);

    void onSuccess(int type, String path);
}
