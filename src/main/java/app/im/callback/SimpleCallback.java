/*
 * Reports success, or a failure with a code and message text.
 */
package app.im.callback;

public interface SimpleCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
