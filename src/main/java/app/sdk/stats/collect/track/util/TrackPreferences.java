/*
 * Builds small get/set handles over the private SharedPreferences file "inke_track". Each get or
 * set looks the file up again through the application context, so AppContextHolder must already
 * hold a context when a handle is first used.
 */
package app.sdk.stats.collect.track.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.serviceinfo.AppContextHolder;

/**
 * Values the tracker keeps across launches, in its own preferences file.
 */
public class TrackPreferences {
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("inke_track", Context.MODE_PRIVATE);
    }

    public static StringPref stringPref(String key, String defaultValue) {
        return new StringPref() {
            @Override
            public String get() {
                return prefs().getString(key, defaultValue);
            }

            @Override
            public void set(String value) {
                prefs().edit().putString(key, value).apply();
            }
        };
    }

    public static LongPref longPref(String key, long defaultValue) {
        return new LongPref() {
            @Override
            public Long get() {
                // Returns defaultValue while the key was never set: a fresh longPref("k",
                // 0L).get() returns 0.
                return prefs().getLong(key, defaultValue);
            }

            @Override
            public void set(Long value) {
                // apply() updates memory at once and writes to disk later. The value must not be
                // null, since putLong takes a primitive long.
                prefs().edit().putLong(key, value).apply();
            }
        };
    }

    public interface StringPref {
        String get();

        void set(String value);
    }

    public interface LongPref {
        Long get();

        void set(Long value);
    }
}
