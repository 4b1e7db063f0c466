/*
 * Network reply whose JSON data array Gson reads into a list of gift icon entities.
 */
package com.obronix.common.livedata.gift;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

/**
 * 礼物网络响应实体
 */
public class GiftIcons extends BaseModel {

    @SerializedName("data")
    public List<GiftIconEntity> giftIconEntities;

}
