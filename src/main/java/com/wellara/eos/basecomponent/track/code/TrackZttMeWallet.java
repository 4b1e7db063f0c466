/*
 * Payload for the non-real-time Click event ztt_me_wallet, with a type code that says which wallet
 * view was entered.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 个人页进入钱包
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_me_wallet")
public class TrackZttMeWallet implements ProguardKeep {
  public String type = "";//1为显示直播毛钱的钱包，2为显示直播眼钻的钱包，3直播的时候进入直播钱包
}
