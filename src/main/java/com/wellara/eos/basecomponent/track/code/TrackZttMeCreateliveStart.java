package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 点击开始视频直播按钮
 *
 */
@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_me_createlive_start")
public class TrackZttMeCreateliveStart implements ProguardKeep {

}
