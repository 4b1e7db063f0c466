package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 进入预告页分享到微信点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "forecast_share_wechat_click")
public class TrackForecastShareWechatClick implements ProguardKeep {
}
