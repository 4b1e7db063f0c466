/*
 * Reply of acceptLinkMicrInvite. It has the same four fields, under the same JSON keys, as
 * AllowLinkMicrEntity, but is generic in E through BaseDataEntity.
 */
package com.obronix.common.livedata.linkmicr.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity.StreamInfosBean;

import java.util.List;

public class AcceptLinkMicrInviteEntity<E> extends BaseDataEntity<E> {

    @SerializedName("live_id")
    public String live_id;
    @SerializedName("slot_id")
    public int slot_id;
    @SerializedName("publish_addr")
    public String publish_addr;
    @SerializedName("stream_infos")
    public List<StreamInfosBean> stream_infos;

}
