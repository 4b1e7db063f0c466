/*
 * Reply of getLinkMicrInfo: link_mic_infos lists each slot's slotId, uid, user and status. Unlike
 * the other entities here, it extends BaseModel rather than BaseDataEntity.
 */
package com.obronix.common.livedata.linkmicr.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class LinkMicrInfoEntity extends BaseModel {
    @SerializedName("link_mic_infos")
    public List<LinkMicrInfoItem> link_mic_infos;

    public static class LinkMicrInfoItem {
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
