/*
 * Builds one push_arrive tracking record for each received push and sends it through
 * TrackingManager. The record holds the kind ("notification" or "passthrough"), the channel code
 * and the taskid from the payload.
 */
package app.push.core.stats;

import android.content.Context;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

import org.json.JSONObject;

import app.tracking.TrackingManager;

/**
 * Reports each received push (notification or pass-through) to the tracking pipeline, with its
 * taskid and the channel code.
 */
public class StatsReporter {

    public static Context appContext;

    public static void init(Context context) {
        // Storing the application context keeps any Activity passed in from being held by this
        // static field.
        appContext = context.getApplicationContext();
    }

    public static void reportNotification(JSONObject json, String channelCode) {
        report("notification", channelCode, json);
    }

    public static void reportPassThrough(Context context, String channelCode, JSONObject json) {
        report("passthrough", channelCode, json);
    }

    private static void report(String kind, String channelCode, JSONObject json) {
        TrackPushArrive track = new TrackPushArrive();
        track.kind = kind;
        track.channel = channelCode;
        // optString returns an empty string when the payload has no taskid. A null json throws a
        // NullPointerException here.
        track.taskid = json.optString("taskid");
        TrackingManager.INSTANCE.sendTrackData(track);
    }

    /**
     * 收到推送
     */
    @TrackEvent(isRealTime = true, md_etype = LogType.Action, md_eid = "push_arrive")
    public static class TrackPushArrive implements ProguardKeep {
        /**
         * These empty defaults mean a field that is never set is reported as an empty string
         * rather than null.
         */
        public String kind = "";
        public String channel = "";
        public String taskid = "";
    }
}
