/*
 * Join-room response fields that Gson maps onto BaseDataEntity; the primitive uid, creator_id and
 * first stay zero when their keys are absent.
 */
package com.obronix.common.livedata.room;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

public class JoinRoomRespondEntity extends BaseDataEntity {

    @SerializedName("uid")
    public long uid;

    @SerializedName("creator_id")
    public long creator_id;

    @SerializedName("other_room_id")
    public String other_room_id;

    @SerializedName("room_id")
    public String room_id;

    @SerializedName("first")
    public int first;
}
