/*
 * One page of mic-slot requests from fetchLinkMicrList: apply_list holds the items, has_more
 * reports further pages, and page_token is what the next fetch sends back.
 */
package com.obronix.common.livedata.linkmicr.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

public class LinkMicrEntity<E> extends BaseDataEntity<E> {
    @SerializedName("apply_list")
    public List<ApplyItem> apply_list;
    @SerializedName("has_more")
    public boolean has_more;
    @SerializedName("page_token")
    public String page_token;

    /**
     * uid is an int here, while StreamInfosBean keeps uid as a long.
     */
    public static class ApplyItem {
        @SerializedName("slot_id")
        public int slotId;
        @SerializedName("uid")
        public int uid;
        @SerializedName("status")
        public int status;
        @SerializedName("user")
        public UserInfoEntity user;
    }
}
