package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 直播钱包访问
 *
 */
@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_zbwallet_visit")
public class TrackZttZbwalletVisit implements ProguardKeep {

}
