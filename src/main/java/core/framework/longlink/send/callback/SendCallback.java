package core.framework.longlink.send.callback;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Result of a message sent on the long connection, heard on the main thread: onSuccess gets the
 * server's answer, onFail a code (negative for the client's own failures) and its cause.
 */
public interface SendCallback {

    void onSuccess(JSONObject response);

    void onFail(int code, @Nullable Throwable throwable);
}
