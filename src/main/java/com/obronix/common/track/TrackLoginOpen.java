package com.obronix.common.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

/**
 * 登录页打开
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "login_open")
public class TrackLoginOpen implements ProguardKeep {
}
