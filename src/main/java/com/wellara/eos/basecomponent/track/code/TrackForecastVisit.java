package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 预告查看页面
 */
@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "forecast_visit")
public class TrackForecastVisit implements ProguardKeep {
}
