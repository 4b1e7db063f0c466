package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 直播间内推荐商品点击
 */
@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_click")
public class TrackShoppingmallRecommendGoodsClick implements ProguardKeep {

    /**
     * Goods id as text; defaults to empty until the caller sets it.
     */
    public String goodsid = "";//商品 id

}
