package com.quavatro.ingkee.autotrack;

import android.content.Context;

import com.quavatro.ingkee.tracker.Trackers;

/**
 * The big-data tracker: holds its settings and sends its events through the tracker.
 */
public class AutoTrackManager {
    private static final AutoTrackManager INSTANCE = new AutoTrackManager();

    public AutoTrackConfig autoTrackConfig = new AutoTrackConfig();
    /**
     * Where this install came from: the tracker's business name.
     */
    public String sourceInfo = "";

    public static AutoTrackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initAutoTrack(Context context, AutoTrackConfig config) {
        autoTrackConfig = config;
        sourceInfo = config.biz;
    }

    public synchronized void refreshAutoTrackConfig(AutoTrackConfig config) {
        autoTrackConfig = config;
    }

    public AutoTrackConfig getAutoTrackConfig() {
        return autoTrackConfig;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Sends an annotated event; its id and type are read from the annotation again on the way.
     */
    public void sendTrackData(Object data, String eventId, String type) {
        Trackers.getInstance().sendTrackData(data);
    }
}
