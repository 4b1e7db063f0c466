package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 商城页访问
 */
@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "shoppingmall_visit")
public class TrackShoppingmallVisit implements ProguardKeep {

}
