/*
 * Common contract for a push channel: one-time init, then per-uid register and unregister hooks.
 */
package app.push.channel;

import android.content.Context;

abstract public class PushChannel {

    public abstract void init(Context context);

    public abstract void onRegister(Context context, int uid);

    public abstract void onUnregister(Context context, int uid);

}
