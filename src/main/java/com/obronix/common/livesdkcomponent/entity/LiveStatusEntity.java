/*
 * Holds a live status change: a status code plus a stream_info object whose stream_addr carries
 * the pull address. Gson fills both from JSON.
 */
package com.obronix.common.livesdkcomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.io.Serializable;

public class LiveStatusEntity extends BaseDataEntity {

    @SerializedName("stream_info")
    public StreamInfo stream_info;
    /*	主播状态变更0为停播1为开播 int*/
    @SerializedName("status")
    public int status;

    public static class StreamInfo implements Serializable {
        /*拉流地址 string*/
        @SerializedName(value = "stream_addr")
        public String stream_addr;
    }
}
