/*
 * Gson model of a kick event. It holds who kicked, as kicker_uid, which room and slot it affects,
 * and a stream_infos list of StreamInfosBean entries.
 */
package com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

/**
 * 连麦中被踢下麦
 */
public class KickLinkMicrEntity extends BaseDataEntity {
    @SerializedName("kicker_uid")
    public int kicker_uid; //踢人者的uid
    @SerializedName("live_id")
    public String live_id;
    @SerializedName("slot_id")
    public int slot_id;
    @SerializedName("stream_infos")
    public List<StreamInfosBean> stream_infos;
}
