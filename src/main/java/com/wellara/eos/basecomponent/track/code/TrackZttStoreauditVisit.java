/*
 * Payload for the non-real-time Click event ztt_storeaudit_visit, with a type code that records
 * the path used to reach the store review button.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 应用宝商店执行状态里的评论按钮
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_storeaudit_visit")
public class TrackZttStoreauditVisit implements ProguardKeep {
  public String type = "";//1 从个人页评分按钮进入  2 从嗨聊分享进入
}
