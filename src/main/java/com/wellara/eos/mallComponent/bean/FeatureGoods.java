/*
 * A mall list row holding one featured product as the reply gives it. Every field, prices and sale
 * counts included, is a String and may be null when absent. Besides the public fields themselves,
 * status alone has a setter.
 */
package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

import com.obronix.common.login.entities.BaseModel;

/**
 * One featured goods row of EOS_MALL_LIST. status "2" means the user has imported it.
 */
public class FeatureGoods extends BaseModel implements BaseRecyclerModel {
    public String goods_id;
    public String goods_name;
    public String goods_img;
    /**
     * Prices are kept as the strings sent, and this class does no numeric parsing or rounding.
     */
    public String goods_price;
    public String share_money;
    public String sale_num_str;
    public String mer_uid;
    public String status;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getShare_money() {
        return share_money;
    }

    public String getSale_num_str() {
        return sale_num_str;
    }

    public String getMer_uid() {
        return mer_uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
