/*
 * Payload for the live_stream_click event, a non-real-time Click, with one enter flag.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * live stream 点击时上报
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "live_stream_click")
public class TrackLiveStreamClick implements ProguardKeep {
    /**
     * Held as a String, so the flag is passed as text; it stays empty unless set.
     */
    public String enter = "";//boolean
}
