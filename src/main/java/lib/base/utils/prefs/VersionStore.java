/*
 * Reads and writes the update flow's values in one private SharedPreferences file, fetched through
 * the app context on every call. StringPref and VersionState hold only a key and a default, so
 * creating one touches no storage, and several instances for one key share the stored value.
 * Writes go through apply, which updates the in-memory values at once and saves them to disk in
 * the background.
 */
package lib.base.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.serviceinfo.AppContextHolder;

/**
 * Preferences of the update flow: one string pref per key, and a per-version state (whether the
 * user cancelled that version).
 */
public class VersionStore {

    public static final String PREFS_NAME = "eos_update";

    public static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static StringPref pref(String key, String defValue) {
        return new StringPref(key, defValue);
    }

    public static VersionState forVersion(String version, boolean defCanceled) {
        return new VersionState(version, defCanceled);
    }

    public static class StringPref {
        public final String key;
        public final String defValue;

        public StringPref(String key, String defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        public String get() {
            return prefs().getString(key, defValue);
        }

        public void set(String value) {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static class VersionState {
        public final String key;
        public final boolean defCanceled;

        public VersionState(String version, boolean defCanceled) {
            // Each version string gets its own key, for example version 2.3.0 becomes
            // KEY_VERSION_CANCELED_2.3.0; a null version gives the suffix null.
            this.key = "KEY_VERSION_CANCELED_" + version;
            this.defCanceled = defCanceled;
        }

        public boolean isCanceled() {
            return prefs().getBoolean(key, defCanceled);
        }

        public void setCanceled(boolean canceled) {
            prefs().edit().putBoolean(key, canceled).apply();
        }
    }
}
