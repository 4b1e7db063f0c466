/*
 * Keeps a session id in preferences and renews it when the app becomes visible again after being
 * hidden for at least one minute. Visible components are kept as identity keys in
 * activeComponents. The first show while that list is empty compares the clock with the last hide
 * time and, on timeout, asks the SessionGenerator for a new id. initialize runs its body once: it
 * creates an id if none is stored and registers SessionLifecycleCallbacks on the app context. A
 * generator must therefore be set before any call that may need a new id, or generateSession
 * throws IllegalStateException.
 */
package app.track;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import android.text.TextUtils;
import app.sdk.stats.collect.track.util.TrackPreferences;

/**
 * 功能: 统计过Session的管理.
 */
public class SessionManager {

    public static final long SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1);
    public static final TrackPreferences.StringPref sessionIdStore = TrackPreferences.stringPref("inke.track.session.manager.SESSION_ID", "");
    public static final TrackPreferences.LongPref lastHideStore = TrackPreferences.longPref("inke.track.session.manager.LAST_HIDE_TIMESTAMP", 0L);

    /**
     * compareAndSet lets only the first caller run the setup in initialize, even when calls happen
     * at the same time.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds one key per show. Showing the same object twice adds two entries, and a single hide
     * removes only one of them.
     */
    public static final List<String> activeComponents = new ArrayList<>();
    public static volatile SessionGenerator sessionGenerator = null;

    // 初始化
    public static void initialize() {
        if (initialized.compareAndSet(false, true)) {
            if (TextUtils.isEmpty(sessionIdStore.get())) {
                sessionIdStore.set(generateSession());
            }
            // Without an app context no callbacks are registered, so activities never update the
            // visible list. The context is cast to Application, so it must be the application
            // object.
            Context context = TrackDispatcher.getAppContext();
            if (context != null) {
                ((Application) context).registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks());
            }
        }
    }

    /**
     * 是否有激活MODULE
     */
    public static boolean hasActiveComponents() {
        initialize();
        return !activeComponents.isEmpty();
    }

    /**
     * 生成session, 由调用方决定生成方式
     */
    public static String generateSession() {
        if (sessionGenerator == null) {
            throw new IllegalStateException("没有sessionGenerator");
        }
        return sessionGenerator.newSession();
    }

    /**
     * 获取SessionId
     */
    public static String getSessionId() {
        initialize();
        return sessionIdStore.get();
    }

    /**
     * 设置SessionId生成器
     *
     * @param generator SessionId生成器
     */
    public static void setSessionGenerator(SessionGenerator generator) {
        sessionGenerator = generator;
    }

    /**
     * 通过 object 获取组件 key
     *
     * @param object 唯一标识符
     * @return key
     */
    @NonNull
    public static String componentKey(Object object) {
        // For example, an instance of a.B with identity hash 42 gives "a.B@42". Anonymous and
        // local classes have no canonical name, so their keys begin with "null".
        return object.getClass().getCanonicalName() + "@" + System.identityHashCode(object);
    }

    @VisibleForTesting
    public static void onComponentShown(Object component) {
        // Emptiness is read before the add, so only a change from no visible components to one can
        // renew the session.
        boolean wasEmpty = activeComponents.isEmpty();
        String key = componentKey(component);
        activeComponents.add(key);

        if (wasEmpty) {
            long currentTimestamp = System.currentTimeMillis();
            long lastHideTimestamp = lastHideStore.get();
            // Example: hidden at t=1000 ms and shown at t=61000 ms gives a difference of 60000,
            // which meets the limit, so a new id is made. Shown at t=60999, the old id is kept.
            // With no stored hide time, the default 0 makes the first show renew.
            boolean timeout = (currentTimestamp - lastHideTimestamp >= SESSION_TIMEOUT_MILLIS);
            if (timeout) {
                sessionIdStore.set(generateSession());
            }
        }
    }

    @VisibleForTesting
    public static void onComponentHidden(Object component) {
        // Every hide overwrites the stored time, even while other components are still visible, so
        // the timeout is measured from the last hide.
        activeComponents.remove(componentKey(component));
        long currentTimeMillis = System.currentTimeMillis();
        lastHideStore.set(currentTimeMillis);
    }

    public interface SessionGenerator {
        String newSession();
    }
}
