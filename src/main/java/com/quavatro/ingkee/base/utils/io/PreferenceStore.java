/*
 * Reads and writes int values in one private preferences file through IntPreference objects that
 * each hold a key and a default.
 */
package com.quavatro.ingkee.base.utils.io;

import android.content.Context;
import android.content.SharedPreferences;

import app.serviceinfo.AppContextHolder;

/**
 * Single values kept in the app's preferences.
 */
public class PreferenceStore {
    public static final String PREFS_NAME = "eos_preference_store";

    /**
     * The preferences are looked up through the application context on every call, so
     * AppContextHolder must hold its context before the first read or write.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static IntPreference ofInt(String key, int defaultValue) {
        return new IntPreference(key, defaultValue);
    }

    public static class IntPreference {
        public final String key;
        public final int defaultValue;

        public IntPreference(String key, int defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public int get() {
            // A key that was never written returns the default given to ofInt.
            return prefs().getInt(key, defaultValue);
        }

        /**
         * Stores the value at once, so a start that follows right after reads it.
         */
        public void markOpened(int value) {
            // commit writes to disk synchronously on the calling thread.
            prefs().edit().putInt(key, value).commit();
        }
    }
}
