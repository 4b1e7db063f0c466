package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 分享结果
 *
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "ztt_share_result")
public class TrackZttShareResult implements ProguardKeep {

  /**
   * 1 个人页
   * 2 直播房间
   * 3 直播间贡献榜
   * 4 游戏房间
   * 5 直播间形象卡牌
   * 6 直播间福袋
   * 7 点赞60个赠送眼钻
   */
  public String content_type = "";//内容类型

}
