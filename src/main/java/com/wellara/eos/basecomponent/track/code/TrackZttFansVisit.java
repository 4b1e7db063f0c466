/*
 * Payload for the non-real-time Visit event ztt_fans_visit, with a type code that says which
 * ranking was opened.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 粉丝贡献访问
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "ztt_fans_visit")
public class TrackZttFansVisit implements ProguardKeep {
  /**
   * Text code; "2" marks the daily board.
   */
  public String type = "";//1直播粉丝榜 ，2直播日榜，3直播周榜
}
