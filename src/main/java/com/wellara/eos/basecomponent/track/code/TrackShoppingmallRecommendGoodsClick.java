/*
 * Payload for the non-real-time Click event shoppingmall_recommend_goods_click, carrying the
 * clicked product's id.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 直播间内推荐商品点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_click")
public class TrackShoppingmallRecommendGoodsClick implements ProguardKeep {

    public String goodsid = "";//商品 id

}
