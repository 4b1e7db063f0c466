package com.wellara.core.component;

import android.app.Application;
import android.content.Context;

/**
 * A part of the app that the application drives through its lifecycle: every component's
 * beforeAppCreate runs before any component's afterAppCreate. Each callback does nothing unless
 * the component overrides it.
 */
public interface Component {
    default void beforeAppCreate(Application application) {
    }

    default void afterAppCreate(Application application) {
    }

    default void attachBaseContext(Context context) {
    }

    default void onAttachBaseContext(Context context) {
    }

    default void onCreate() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }

    default void onAppForeground() {
    }

    default void onAppBackground() {
    }

    default void onLowMemory() {
    }

    default void onTrimMemory() {
    }

    default void onTerminate() {
    }

    default void onAppExit() {
    }

    default void onEvent(String name, Object... args) {
    }
}
