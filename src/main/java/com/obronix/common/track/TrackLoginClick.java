/*
 * Tracking event login_click, a non-real-time click naming the login platform chosen.
 */
package com.obronix.common.track;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.model.LogType;

import app.track.TrackEvent;

/**
 * 点击登录方式
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "login_click")
public class TrackLoginClick implements ProguardKeep {
    public String platform = "";
}
