package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 开始视频直播
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_living_start")
public class TrackZttLivingStart implements ProguardKeep {

}
