package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * push上报
 */
@TrackEvent(isRealTime = true, md_etype = LogType.Quality, md_eid = "live_stream_push")
public class TrackLiveStreamPush implements ProguardKeep {
    public String live_id = "";
    /**
     * One field marks both ends of a session; its value tells start from end.
     */
    public String timestamp = "";//start 为开始直播时间，end 为结束
    public String bitrate = "";
    public String encoder = "";
    public String connect = "";
    public String stream_type = "";
    public String server_ip = "";//ip,port
    public String domain = "";
    /**
     * Width and height joined by an asterisk, so 1280 by 720 becomes "1280*720".
     */
    public String resolution = "";//width*height
    public String fps = "";
    public String delaytime = "";//obs tag
    public String capturefps = "";//obs tag
    public String expos_value = "";//obs tag
    public String expos_point = "";//obs tag
    public String pk_fighting = "";//1 pk 中，0 非 pk 中
    public String pk_status = "";//pk 状态（可用埋点数据：切换成功 0：正常状态、-1：异常状态）
    public String beauty_mode = "";//美颜打底
    public String auto_exposure = "";
    /**
     * A JSON object already encoded to text, empty until set.
     */
    public String custom = "";//json encode {}(String)
}
