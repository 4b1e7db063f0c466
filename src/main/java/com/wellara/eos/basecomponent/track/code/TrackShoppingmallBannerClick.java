/*
 * Payload for the non-real-time Click event shoppingmall_banner_click, naming the clicked banner
 * by its id.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 商城页 banner 图点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_banner_click")
public class TrackShoppingmallBannerClick implements ProguardKeep {
    public String bannerid = "";//推荐位 id

}
