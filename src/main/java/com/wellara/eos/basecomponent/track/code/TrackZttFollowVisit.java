package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 访问关注信息tab
 *
 */
@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_follow_visit")
public class TrackZttFollowVisit implements ProguardKeep {

}
