package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 开始直播菜单栏点击
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_liveroom_start")
public class TrackZttLiveroomStart implements ProguardKeep {

}
