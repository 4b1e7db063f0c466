/*
 * One slot's stream entry, parsed by Gson: slot, user id and profile, the stream_addr and
 * stream_link_addr strings, a mute flag and an online status. The allow, kick, slot-list and
 * accept payloads all share it.
 */
package com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

public class StreamInfosBean extends BaseDataEntity {

    /**
     * These are the two values status is compared with; parsing does not reject any other int.
     */
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 2;

    @SerializedName("slot_id")
    public int slot_id;
    @SerializedName("uid")
    public long uid;
    @SerializedName("user")
    public UserInfoEntity user;
    @SerializedName("stream_addr")
    public String stream_addr;
    @SerializedName("stream_link_addr")
    public String stream_link_addr;
    @SerializedName("is_mute")
    public int is_mute;
    @SerializedName("status")
    public int status;      // 1-在线；2-离线

}
