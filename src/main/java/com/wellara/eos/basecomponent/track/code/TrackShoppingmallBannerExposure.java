/*
 * Payload for the non-real-time Action event shoppingmall_banner_exposure, carrying the id of one
 * exposed banner slot.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 推荐位曝光
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "shoppingmall_banner_exposure")
public class TrackShoppingmallBannerExposure implements ProguardKeep {
    public String bannerid = "";//推荐位 id

}
