package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 直接启动app，不用登录
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Basic, md_eid = "ztt_login_open")
public class TrackZttLoginOpen implements ProguardKeep {

}
