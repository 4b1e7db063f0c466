package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 申请下播
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_living_end")
public class TrackZttLivingEnd implements ProguardKeep {

}
