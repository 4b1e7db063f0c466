/*
 * One page of a live-commerce goods list as the server returns it: the items, a total, the paging
 * markers last_page and last_id, and the item now in the showcase.
 */
package com.wellara.eos.anchor.goods;

import com.obronix.common.login.entities.BaseModel;

import java.util.ArrayList;

/**
 * 直播带货商品列表的一页。
 */
public class AnchorGoodsModel extends BaseModel {

    public ArrayList<AnchorGoodsItem> data;
    public int total;
    public int last_page;
    public String last_id;
    /** 当前橱窗展示的商品 */
    public AnchorGoodsItem display_windor_info;

    public int getTotal() {
        return total;
    }

    public AnchorGoodsItem getDisplay_windor_info() {
        return display_windor_info;
    }
}
