/*
 * Payload for the live_stream_open Quality event, sent in real time, describing one stream open:
 * live room and host, stream type, outcome, timings and the server used.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * live stream open
 */
@TrackEvent(isRealTime = true, md_etype = LogType.Quality, md_eid = "live_stream_open")
public class TrackLiveStreamOpen implements ProguardKeep {
    public String live_id = "";
    public String live_uid = "";
    public String live_type = "";
    public String status = "";
    /**
     * Every field is a String that defaults to empty, so the caller must turn numbers such as this
     * duration into text.
     */
    public String duration_ms = "";
    public String domain = "";
    public String server = "";//ip+","+port
    public String enter = "";//boolean
    public String detail_time = "";//detail view to broadcasting duration ,ms
    /**
     * Milliseconds as text, like the other timing fields.
     */
    public String click_to_start_duration_ms = "";

    /**
     open_type
     1 - 点点档位(单点，滑动）/进入房间点击
     2 - 协同PK被邀方直接连接
     3 - 协同PK邀请方连接
     */
    public String open_type = "";//1,2,3
}
