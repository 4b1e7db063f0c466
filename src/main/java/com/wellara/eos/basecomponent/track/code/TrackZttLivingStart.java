package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 开始视频直播
 *
 */
@Track(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_living_start")
public class TrackZttLivingStart implements ProguardKeep {

}
