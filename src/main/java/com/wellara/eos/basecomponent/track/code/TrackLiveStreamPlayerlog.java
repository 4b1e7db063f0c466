/*
 * Payload for the real-time Quality event live_stream_playerlog, reporting player state before,
 * during and after playback, with stream identity, buffering, picture size, server and PK state.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 播放上报，播放前、播放中、播放结束
 */
@TrackEvent(isRealTime = true, md_etype = LogType.Quality, md_eid = "live_stream_playerlog")
public class TrackLiveStreamPlayerlog implements ProguardKeep {
    public String live_id = "";
    public String live_type = "";
    public String live_uid = "";
    public String bitrate = "";
    public String buf_d = "";
    public String buf_t = "";
    /**
     * Like every field here, this is a String that defaults to empty until the caller sets it.
     */
    public String connect = "";
    public String cip = "";
    public String domain = "";
    public String end_time = "";
    public String height = "";
    public String width = "";
    public String optimize = "";
    public String server = "";//ip+","+port
    public String start_time = "";
    public String status = "";
    public String pz_buff = "";
    public String pz_diff = "";
    public String stream_type = "";
    /**
     * Compared as text, so callers set the string "1" or "0", not a boolean.
     */
    public String enter = "";//boolean 1 为直接进入，0为切换
    /**
     * An int in text form, "1" or "2".
     */
    public String action = "";//int 1 为加速  ｜ 2 为减速
    public String player_buff = "";//播放器 buff 长度
    public String pk_fighting = "";//1 pk 中，0 非 pk 中
    public String pk_status = "";//pk 状态（可用埋点数据：切换成功 0：正常状态、-1：异常状态）
    /**
     * Free-form extras; the caller serializes a JSON object to a String, for example "{}" when
     * there is nothing to add.
     */
    public String custom = "";//json encode {}(String)
}
