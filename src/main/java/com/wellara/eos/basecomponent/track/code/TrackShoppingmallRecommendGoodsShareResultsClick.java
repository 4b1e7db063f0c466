/*
 * Payload for the non-real-time Click event shoppingmall_recommend_goods_share_results_click, with
 * the share platform and the product id.
 */
package com.wellara.eos.basecomponent.track.code;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import app.track.TrackEvent;
import com.quavatro.ingkee.tracker.model.LogType;

/**
 * 推荐商品分享结果点击
 */
@TrackEvent(isRealTime = false, md_etype = LogType.Click, md_eid = "shoppingmall_recommend_goods_share_results_click")
public class TrackShoppingmallRecommendGoodsShareResultsClick implements ProguardKeep {
    /**
     * Set as text; for example, "1" marks a WeChat share.
     */
    public String sharetype = "";// 分享平台:1-微信 2-朋友圈 3-微博 4-QQ 5-QQ空间
    public String goodsid = "";// 商品 id
}
