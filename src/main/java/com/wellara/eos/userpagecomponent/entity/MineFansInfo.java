/*
 * Gson-mapped pair of fan and follower counts; any key missing from the JSON leaves its count at
 * 0.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

public class MineFansInfo extends BaseModel {

    @SerializedName("fans")
    public int fans;

    @SerializedName("followers")
    public int followers;
}
