/*
 * Tracking event login_auth_phone, an action not sent in real time, carrying the failure's error
 * code and message.
 */
package com.obronix.common.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

/**
 * 手机号验证失败
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "login_auth_phone")
public class TrackLoginAuthPhone implements ProguardKeep {
    public String errcode = "";
    public String errmsg = "";
}
