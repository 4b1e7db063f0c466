package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 预告创建页面
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "createforecast_visit")
public class TrackCreateforecastVisit implements ProguardKeep {
}
