/*
 * Runnable delivering one parsed pass-through message to every listener's onJsonMessage;
 * PassThroughHandler posts it to the main looper.
 */
package app.push.passthrough;

import android.content.Context;

import app.push2.PushCenter;
import app.push2.PushListener;

import org.json.JSONObject;

public final class DispatchMessageTask implements Runnable {
    public final Context context;
    public final int channelType;
    public final JSONObject message;

    public DispatchMessageTask(Context context, int channelType, JSONObject message) {
        this.context = context;
        this.channelType = channelType;
        this.message = message;
    }

    @Override
    public void run() {
        // The listener list is read when the task runs, not when it was posted.
        for (PushListener listener : PushCenter.getInstance().getListeners()) {
            listener.onJsonMessage(context, channelType, message);
        }
    }
}
