package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 预告发布页点击发布按钮
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "createforecast_publish_click")
public class TrackCreateforecastPublishClick implements ProguardKeep {
}
