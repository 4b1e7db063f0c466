/*
 * Tracking event login_auth_third, a non-real-time action naming the third-party platform with its
 * error code and message.
 */
package com.obronix.common.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

/**
 * 三方授权失败
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "login_auth_third")
public class TrackLoginAuthThird implements ProguardKeep {
    public String platform = "";
    public String errcode = "";
    public String errmsg = "";
}
