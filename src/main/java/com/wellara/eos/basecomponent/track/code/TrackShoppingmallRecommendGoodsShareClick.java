/*
 * Payload for the non-real-time Click event shoppingmall_recommend_goods_share_click, naming the
 * shared product by its id.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 推荐商品分享点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_share_click")
public class TrackShoppingmallRecommendGoodsShareClick implements ProguardKeep {
    public String goodsid = "";// 商品 id
}
