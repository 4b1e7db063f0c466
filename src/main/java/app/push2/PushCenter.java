/*
 * Process-wide hub for push. init stores the application context and config, starts stats, and
 * initializes each channel in list order. registerDevice and unregisterDevice fan out to all
 * channels. Listeners added here receive messages from the notification and pass-through handlers.
 * init must come first, since the register calls pass the stored context, which is null before
 * init.
 */
package app.push2;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import app.push.channel.PushChannel;
import app.push.channel.huawei.HuaWeiChannel;
import app.push.channel.jpush.JPushChannel;
import app.push.core.channel.oppo.OppoPushChannel;
import app.push.channel.socket.SocketChannel;
import app.push.core.channel.vivo.VivoPushChannel;
import app.push.channel.xiaomi.MiPushChannel;
import app.push.core.stats.StatsReporter;

import com.quavatro.ikpush.register.RegisterHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushCenter {

    public static PushCenter instance = new PushCenter();

    public static PushCenter getInstance() {
        return instance;
    }

    public Context context;
    public PushConfig config;
    /**
     * Copy-on-write, so handlers can iterate while listeners are added or removed from another
     * thread.
     */
    public List<PushListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 所有channel
     */
    public List<PushChannel> channels = Collections.unmodifiableList(Arrays.asList(
            new HuaWeiChannel(),
            new JPushChannel(),
            new MiPushChannel(),
            new VivoPushChannel(),
            new OppoPushChannel(),
            new SocketChannel()
    ));

    public void init(Application application, @NonNull PushConfig config) {
        this.context = application;
        this.config = config;
        // Only Android O and later pass the notification manager to the config, and only if the
        // service lookup returns one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                config.setNotificationManager(notificationManager);
            }
        }

        StatsReporter.init(application);
        for (PushChannel channel : channels) {
            channel.init(application);
        }
    }

    public PushConfig getConfig() {
        return config;
    }

    public List<PushListener> getListeners() {
        return listeners;
    }

    /**
     * 取消注册
     */
    public void unregisterDevice(int uid) {
        for (PushChannel channel : channels) {
            channel.onUnregister(context, uid);
        }
        // Every channel sees the unregister before RegisterHelper.unregister is called for the
        // uid.
        RegisterHelper.unregister(context, uid);
    }

    public void removeListener(@NonNull PushListener listener) {
        listeners.remove(listener);
    }

    public void registerDevice(int uid) {
        // A channel with no token or ID at this moment registers nothing, and nothing here
        // retries.
        for (PushChannel channel : channels) {
            channel.onRegister(context, uid);
        }
    }

    public void addListener(@NonNull PushListener listener) {
        listeners.add(listener);
    }

    /**
     * Supplied by the host app to init; it receives the notification manager on Android O and
     * later.
     */
    public interface PushConfig {

        void setNotificationManager(@NonNull NotificationManager manager);

        String getAppId();

        String getAppKey();

        String getSmid();

        Map<String, String> getExtras();
    }

    public Context getContext() {
        return context;
    }
}
