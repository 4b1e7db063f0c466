/*
 * Model pairing an AnchorGoodsItem with an int is_show. is_show has a getter and setter, while
 * goods_info has only a getter.
 */
package com.wellara.eos.anchor.entity;

import com.wellara.eos.anchor.goods.AnchorGoodsItem;
import com.obronix.common.login.entities.BaseModel;

public class ShopWindowModify extends BaseModel {

    public int is_show;
    public AnchorGoodsItem goods_info;

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public AnchorGoodsItem getGoods_info() {
        return goods_info;
    }

    public int getIs_show() {
        return is_show;
    }

}
