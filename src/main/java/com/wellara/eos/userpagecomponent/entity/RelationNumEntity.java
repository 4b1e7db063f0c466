/*
 * Gson-mapped follower, following and mutual counts for the user with a long id; each count
 * defaults to 0 when its key is absent.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

public class RelationNumEntity extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("num_followers")
    public int num_followers;

    @SerializedName("num_followings")
    public int num_followings;

    @SerializedName("num_mutuals")
    public int num_mutuals;
}
