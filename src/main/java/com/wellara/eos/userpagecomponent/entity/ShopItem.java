package com.wellara.eos.userpagecomponent.entity;

import com.obronix.common.login.entities.BaseModel;

/**
 * One row of the shop page. type 0 is the owner header, 1 a goods item and 3 the "no goods" row.
 */
public class ShopItem extends BaseModel {
    public int type;

    public ShopItem(int type) {
        this.type = type;
    }
}
