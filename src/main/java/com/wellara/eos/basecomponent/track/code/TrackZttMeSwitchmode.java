package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 我的tab切换到音乐模式点击
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "ztt_me_switchmode")
public class TrackZttMeSwitchmode implements ProguardKeep {

}
