/*
 * Hands out get/set handles for single string values in one private preferences file. Each handle
 * reads and writes its own key and falls back to its default when the key is unset.
 */
package sdk.base.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import app.serviceinfo.AppContextHolder;

/**
 * Single values kept in the app's preferences file.
 */
public class PreferenceStore {
    /**
     * Looked up on every access, so a handle needs the app context only when it is used, not when
     * it is created.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    public static StringPreference stringPreference(String key, String defaultValue) {
        return new StringPreference() {
            @Override
            public String get() {
                return prefs().getString(key, defaultValue);
            }

            @Override
            public void set(String value) {
                // apply updates the in-memory values at once and writes to disk in the background,
                // so a get right after a set already sees the new value.
                prefs().edit().putString(key, value).apply();
            }
        };
    }

    public interface StringPreference {
        String get();

        void set(String value);
    }
}
