/*
 * Gson model of a slot event: e_tp says which kind of event it is, and stream_infos lists the
 * slots' streams.
 */
package com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

/**
 * 麦位信息实体类
 */
public class LinkMicrListEntity extends BaseDataEntity {

    /**
     * e_tp holds one of these codes. Gson does no check, so any other int passes through
     * unchanged.
     */
    public static final int EP_START = 1;
    public static final int EP_STOP = 2;
    public static final int EP_UP = 3;    // 麦位上麦
    public static final int EP_DOWN = 4;  // 麦位下麦

    @SerializedName("e_tp")
    public int e_tp;
    @SerializedName("stream_infos")
    public List<StreamInfosBean> stream_infos;
}
