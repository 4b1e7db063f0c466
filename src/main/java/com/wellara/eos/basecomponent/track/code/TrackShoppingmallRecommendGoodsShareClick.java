package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 推荐商品分享点击
 */
@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_share_click")
public class TrackShoppingmallRecommendGoodsShareClick implements ProguardKeep {
    /**
     * Goods id as text; left empty unless set before the event is sent.
     */
    public String goodsid = "";// 商品 id
}
