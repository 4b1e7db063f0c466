package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 商城页访问
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "shoppingmall_visit")
public class TrackShoppingmallVisit implements ProguardKeep {

}
