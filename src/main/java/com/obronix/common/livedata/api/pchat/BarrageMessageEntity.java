/*
 * Maps a color, text and at_uid from JSON keys glc, c and at_uid onto a BaseDataEntity through
 * Gson @SerializedName.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 弹幕消息
 */
public class BarrageMessageEntity<E> extends BaseDataEntity<E> {

    @SerializedName("glc")
    public ColorEntity color;

    @SerializedName("c")
    public String message;

    @SerializedName("at_uid")
    public String atUid;
}
