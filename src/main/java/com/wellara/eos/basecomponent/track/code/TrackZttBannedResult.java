package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 禁言结果
 */
@Track(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_banned_result")
public class TrackZttBannedResult implements ProguardKeep {
    /**
     * User id of the muted user as text, empty until set.
     */
    public String ban_uid = "";//禁言用户 ID
}
