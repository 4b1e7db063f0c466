/*
 * One live-commerce goods item, shared by the room goods list, the showcase and the import picker.
 * Its fields take the keys the server sends.
 */
package com.wellara.eos.anchor.goods;

import com.obronix.common.login.entities.BaseModel;

/**
 * 直播带货商品：列表、橱窗和导入选择共用的一条商品。
 */
public class AnchorGoodsItem extends BaseModel {

    /**
     * Server id of the item. addShowcaseGoods sends only this id as goods_id.
     */
    public int goodsId;
    public String goodsName;
    public String goodsImg;
    public String shopPrice;
    /** 非 0 表示已导入直播间 */
    public int has_import;
    /** 是否正在橱窗展示 */
    public boolean is_display;
    /** 本地选择状态 */
    public boolean selected;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getShopPrice() {
        return shopPrice;
    }
}
