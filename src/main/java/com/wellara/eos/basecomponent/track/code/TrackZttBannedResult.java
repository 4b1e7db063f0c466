/*
 * Payload for the non-real-time Action event ztt_banned_result, naming the muted user by id.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 禁言结果
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_banned_result")
public class TrackZttBannedResult implements ProguardKeep {
    public String ban_uid = "";//禁言用户 ID
}
