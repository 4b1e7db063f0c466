package com.quavatro.inke.base.track;

/**
 * One tracked event as it is uploaded: the event object (info) with its id, type, session,
 * user, sequence, time and checksum.
 */
public class TrackData {
    public Object info;
    public String eventId;
    public String type;
    public String session;
    public String when;
    public String mod;
    public String logId;
    public String path;
    public String userId;
    public String seq;
    public String chk;

    /**
     * Clears every field so a pooled instance carries nothing of its last event.
     */
    public void recycle() {
        info = null;
        eventId = null;
        type = null;
        session = null;
        when = null;
        mod = null;
        logId = null;
        path = null;
        userId = null;
        seq = null;
        chk = null;
    }
}
