/*
 * Runnable posted by ArFaceCallbackForwarder that later delivers one error message and its code to
 * the context's f listener.
 */
package app.sdk;

import com.meicam.sdk.NvsARFaceContext;

public class FaceErrorNotifier implements Runnable {
    public final ArFaceCallbackForwarder forwarder;
    public final String message;
    public final int errorCode;

    public FaceErrorNotifier(ArFaceCallbackForwarder object, String str, int i) {
        forwarder = object;
        message = str;
        errorCode = i;
    }

    @Override
    public void run() {
        // f is read when the task runs, so a listener cleared after posting simply receives no
        // call.
        NvsARFaceContext.b_2 callback = forwarder.context.f;
        if (callback != null)
            callback.a(message, errorCode);
    }
}
