package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.tracker.annotation.Track;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 猜你喜欢商品点击
 */
@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_common_goods_click")
public class TrackShoppingmallCommonGoodsClick implements ProguardKeep {
    /**
     * Goods id as text; stays empty unless set before reporting.
     */
    public String goodsid = "";//商品 id

}
