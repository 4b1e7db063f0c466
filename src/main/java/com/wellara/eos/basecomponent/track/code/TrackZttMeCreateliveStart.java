package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 点击开始视频直播按钮
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_me_createlive_start")
public class TrackZttMeCreateliveStart implements ProguardKeep {

}
