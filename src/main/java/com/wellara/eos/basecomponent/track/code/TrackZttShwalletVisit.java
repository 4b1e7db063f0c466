package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 钱包页访问
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_shwallet_visit")
public class TrackZttShwalletVisit implements ProguardKeep {

}
