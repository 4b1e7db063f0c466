/*
 * Payload for the non-real-time Action event shoppingmall_common_goods_exposure, which lists
 * several exposed products in one report.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

import java.util.List;

/**
 * 猜你喜欢商品曝光
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Action, md_eid = "shoppingmall_common_goods_exposure")
public class TrackShoppingmallCommonGoodsExposure implements ProguardKeep {
    /**
     * Starts as null, not as an empty list, so the caller must assign a list of Info entries.
     */
    public List<Info> goodsinfos = null;

    /**
     * Each entry pairs a product id with its host's user id; both default to empty.
     */
    public static class Info implements ProguardKeep {
        public String goods_id = "";//商品 id
        public String goods_uid = "";//商品的主播方用户 id

    }
}
