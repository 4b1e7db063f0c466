/*
 * Payload for the non-real-time Visit event ztt_me_visit, with a code for the mode the page was
 * visited in.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 个人页访问
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_me_visit")
public class TrackZttMeVisit implements ProguardKeep {
  public String type = "";//1音乐模式访问个人页，2视频模式访问个人页
}
