/*
 * Row of the gift_icon table that Gson also fills from JSON, keyed by the icon id read from the
 * JSON key id.
 */
package com.obronix.common.livedata.gift;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "gift_icon")
public class GiftIconEntity implements Serializable {

    @PrimaryKey
    @SerializedName("id")
    public int iconId;

    public String name;

    /**
     * The JSON keys url_2x and url_3x fill the small and big image URLs, while name keeps its own
     * key.
     */
    @SerializedName("url_2x")
    public String smallImgUrl;

    @SerializedName("url_3x")
    public String bigImgUrl;

}
