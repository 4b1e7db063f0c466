package app.push.channel.xiaomi;

import android.util.Log;

import g.x.a.a.a.a_2;

/**
 * Logs under the tag MiPushLoader; the one-argument a(String) is discarded.
 */
public class MiPushLogger implements a_2 {

    public final MiPushChannel channel;

    public MiPushLogger(MiPushChannel channel) {
        this.channel = channel;
    }

    @Override
    public void log(String content) {
        Log.d("MiPushLoader", content);
    }

    @Override
    public void a(String content) {
    }

    @Override
    public void a(String msg, Throwable de) {
        Log.d("MiPushLoader", msg, de);
    }
}
