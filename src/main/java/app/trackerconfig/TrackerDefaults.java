/*
 * Supplies fallback TrackerConfig values. Each method ignores its config argument and returns a
 * fixed value: tracking disabled, empty uid, channel and name, level 0, and null for the extras
 * map and the log sink.
 */
package app.trackerconfig;

import com.quavatro.ingkee.tracker.TrackerConfig;

import java.util.HashMap;

import vendor.common.base.log.Logger;

/**
 * 功能: 提供TrackerConfig的默认值.
 */
public final class TrackerDefaults {

    public static boolean isDefaultEnabled(TrackerConfig config) {
        return false;
    }

    public static String getDefaultUid(TrackerConfig config) {
        return "";
    }

    public static String getDefaultChannel(TrackerConfig config) {
        return "";
    }

    public static String getDefaultName(TrackerConfig config) {
        return "";
    }

    public static HashMap getDefaultExtras(TrackerConfig config) {
        return null;
    }

    public static int getDefaultLevel(TrackerConfig config) {
        return 0;
    }

    public static Logger.LogListener getDefaultSink(TrackerConfig config) {
        return null;
    }
}
