package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 访问关注信息tab
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_follow_visit")
public class TrackZttFollowVisit implements ProguardKeep {

}
