package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 预告创建页面
 */
@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "createforecast_visit")
public class TrackCreateforecastVisit implements ProguardKeep {
}
