/*
 * Model holding an int goods id with shop and market prices as strings, exposed through plain
 * getters and setters.
 */
package com.wellara.eos.anchor.entity;

import com.obronix.common.login.entities.BaseModel;

public class ModifyGoods extends BaseModel {

    public int goods_id;
    /**
     * Prices stay as Strings, so any parsing or formatting is left to callers.
     */
    public String shop_price;
    public String market_price;

    public int getGoods_id() {
        return goods_id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
