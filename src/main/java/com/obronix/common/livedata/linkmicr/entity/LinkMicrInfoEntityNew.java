/*
 * Same link_mic_infos shape and JSON keys as LinkMicrInfoEntity, but built on BaseDataEntity<E>
 * with its own LinkMicrInfoNewItem. So the two item types can't stand in for each other even
 * though their fields match.
 */
package com.obronix.common.livedata.linkmicr.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

public class LinkMicrInfoEntityNew<E> extends BaseDataEntity<E> {
    @SerializedName("link_mic_infos")
    public List<LinkMicrInfoNewItem> link_mic_infos;

    public static class LinkMicrInfoNewItem {
        @SerializedName("slot_id")
        public int slotId;
        @SerializedName("uid")
        public int uid;
        @SerializedName("user")
        public UserInfoEntity user;
        @SerializedName("status")
        public int status;
    }
}
