package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

/**
 * One page of a shop's goods (EOS_SHOP_OWNER_GOODS_LIST); last_id is the cursor of the next page.
 */
public class ShopGoodsEntity extends BaseModel {
    @SerializedName("shop_name")
    public String shop_name;
    @SerializedName("last_id")
    public String last_id;
    @SerializedName("data")
    public List<ShopGoodsItem> data;

    public static class ShopGoodsItem extends ShopItem {
        @SerializedName("goods_id")
        public long goodsId;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("goods_img")
        public String goodsImg;
        @SerializedName("shop_price")
        public String shopPrice;
        /**
         * 1 when the owner may delete the goods from the shop.
         */
        @SerializedName("is_deletable")
        public int is_deletable;

        public ShopGoodsItem() {
            super(1);
        }

        public long getGoodsId() {
            return goodsId;
        }
    }
}
