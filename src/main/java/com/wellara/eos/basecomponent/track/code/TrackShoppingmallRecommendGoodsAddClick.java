/*
 * Payload for the non-real-time Click event shoppingmall_recommend_goods_add_click, with the
 * product id and whether it was added or swapped in.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 推荐商品加入随拍
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_add_click")
public class TrackShoppingmallRecommendGoodsAddClick implements ProguardKeep {
    /**
     * Set as text, the string "1" or "2".
     */
    public String addtype = "";// 1-新加 2-替换
    public String goodsid = "";// 商品 id
}
