/*
 * Gson model of a slot-allow payload: the room and the granted slot, a publish_addr string, and a
 * stream_infos list with one StreamInfosBean per slot.
 */
package com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

public class AllowLinkMicrEntity extends BaseDataEntity {

    @SerializedName("live_id")
    public String live_id;
    @SerializedName("slot_id")
    public int slot_id;
    @SerializedName("publish_addr")
    public String publish_addr;
    @SerializedName("stream_infos")
    public List<StreamInfosBean> stream_infos;

}
