/*
 * Payload for the non-real-time Click event shoppingmall_common_goods_click, carrying the clicked
 * product's id as a String.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 猜你喜欢商品点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_common_goods_click")
public class TrackShoppingmallCommonGoodsClick implements ProguardKeep {
    public String goodsid = "";//商品 id

}
