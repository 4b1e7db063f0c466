package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 预告查看页面
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Visit, md_eid = "forecast_visit")
public class TrackForecastVisit implements ProguardKeep {
}
