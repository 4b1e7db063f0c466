/*
 * Receives AR face events through NvsARFaceContext.c_2 and queues each one on context.g_3, so
 * listeners are called when that queue runs the posted task, not on the reporting thread.
 */
package app.sdk;

import com.meicam.sdk.NvsARFaceContext;

public class ArFaceCallbackForwarder implements NvsARFaceContext.c_2 {
    public final NvsARFaceContext context;

    public ArFaceCallbackForwarder(NvsARFaceContext object) {
        this.context = object;
    }

    @Override
    public void a(String str) {
        // Unlike the other two events, listener e is read here when the event arrives and handed
        // to d_2, rather than read later when the task runs.
        context.g_3.post(context.new d_2(str, context.e));
    }

    @Override
    public void a() {
        context.g_3.post(new FaceLostNotifier(this));
    }

    @Override
    public void a(String str, int i) {
        context.g_3.post(new FaceErrorNotifier(this, str, i));
    }
}
