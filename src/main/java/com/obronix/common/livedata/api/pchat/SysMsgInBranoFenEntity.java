/*
 * Holds a single system text, which Gson reads from JSON key c into message.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 在公共聊天频道，发送系统消息
 */
public class SysMsgInBranoFenEntity<E> extends BaseDataEntity<E> {

    @SerializedName("c")
    public String message;
}
