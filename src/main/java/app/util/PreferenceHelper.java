/*
 * Wraps one private SharedPreferences file named by PREFS_NAME behind a lazily made single
 * instance, with typed get and put calls for strings and booleans.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store on the app's default SharedPreferences file.
 */
public class PreferenceHelper {

    public static final String PREFS_NAME = "app_preferences";

    private static volatile PreferenceHelper instance;

    public final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // Taking the application context keeps the instance from holding on to whatever activity
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Double-checked locking on a volatile field: only the first call creates the instance,
        // and the context passed to later calls is ignored.
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
