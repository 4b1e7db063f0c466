/*
 * Runnable that, when run, passes its stored NetworkStatusReceiver and Context to the receiver
 * class's static a method; both are fixed at construction.
 */
package net.dorraro.receiver;

import android.content.Context;

import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

public class ReceiverStartTask implements Runnable
{
    public final NetworkStatusReceiver receiver;
    public final Context context;

    public ReceiverStartTask(NetworkStatusReceiver paramNetworkStatusReceiver, Context paramContext)
    {
        this.receiver = paramNetworkStatusReceiver;
        this.context = paramContext;
    }

    public void run()
    {
        NetworkStatusReceiver.a(this.receiver, this.context);
    }
}
