package com.wellara.eos.userpagecomponent.entity;

/**
 * The owner header and the first goods page of a shop, loaded together.
 */
public class ShopEntity {
    public ShopOwnerEntity shopOwnerEntity;
    public ShopGoodsEntity shopGoodsEntity;

    public void setShopOwnerEntity(ShopOwnerEntity shopOwnerEntity) {
        this.shopOwnerEntity = shopOwnerEntity;
    }

    public void setShopGoodsEntity(ShopGoodsEntity shopGoodsEntity) {
        this.shopGoodsEntity = shopGoodsEntity;
    }
}
