/*
 * Gson-mapped record of one relation, holding a long user id, a relation string and a long
 * timestamp.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

public class RelationEntity extends BaseModel {

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("uid")
    public long uid;

    @SerializedName("relation")
    public String relation;
}
