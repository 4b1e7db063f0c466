/*
 * Runnable posted by ArFaceEventForwarder that notifies the context's e listener; it reads e when
 * run and skips the call if e is null.
 */
package app.sdk;

import com.meicam.sdk.NvsARFaceContext;

public class FaceLostDispatcher implements Runnable {
    public final ArFaceEventForwarder forwarder;

    public FaceLostDispatcher(ArFaceEventForwarder object) {
        forwarder = object;
    }

    @Override
    public void run() {
        NvsARFaceContext.a_2 callback = forwarder.context.e;
        if (callback != null)
            callback.a();
    }
}
