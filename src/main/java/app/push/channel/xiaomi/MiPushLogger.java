package app.push.channel.xiaomi;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Logs under the tag MiPushLoader; the tag the SDK sets is discarded.
 */
public class MiPushLogger implements LoggerInterface {

    public final MiPushChannel channel;

    public MiPushLogger(MiPushChannel channel) {
        this.channel = channel;
    }

    @Override
    public void log(String content) {
        Log.d("MiPushLoader", content);
    }

    @Override
    public void setTag(String content) {
    }

    @Override
    public void log(String msg, Throwable de) {
        Log.d("MiPushLoader", msg, de);
    }
}
