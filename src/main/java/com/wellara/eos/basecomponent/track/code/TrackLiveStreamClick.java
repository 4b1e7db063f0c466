package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * live stream 点击时上报
 */
@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "live_stream_click")
public class TrackLiveStreamClick implements ProguardKeep {
    /**
     * Boolean kept as text; left empty unless the caller sets it.
     */
    public String enter = "";//boolean
}
