/*
 * Gson-mapped page of a relation list. The start, has_more and total fields drive paging, and list
 * holds the items.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class RelationListEntity extends BaseModel {

    @SerializedName("start")
    public int start;

    @SerializedName("has_more")
    public boolean has_more;

    @SerializedName("total")
    public int total;

    @SerializedName("list")
    public List<RelationItem> list;


    /**
     * Pairs a relation string and a live flag with the full user entity.
     */
    public static class RelationItem {
        @SerializedName("relation")
        public String relation;

        /**
         * The live state arrives as a JSON number, so it is an int rather than a boolean.
         */
        @SerializedName("is_living")
        public int isLiving;

        @SerializedName("user")
        public UserInfoEntity user;
    }
}
