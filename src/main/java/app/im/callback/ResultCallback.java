/*
 * Reports plain success, or a failure with a code and message, as used by deleteChat.
 */
package app.im.callback;

public interface ResultCallback {
    void onSuccess();

    void onFailed(int code, String message);
}
