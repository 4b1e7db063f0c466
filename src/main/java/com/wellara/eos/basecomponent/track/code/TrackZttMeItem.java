/*
 * Payload for the non-real-time Click event ztt_me_item, with a code that says which menu item was
 * tapped.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 点击个播个人页下方菜单
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_me_item")
public class TrackZttMeItem implements ProguardKeep {
  public String itemcode = "";//1分享，2联系和反馈，3申请下播
}
