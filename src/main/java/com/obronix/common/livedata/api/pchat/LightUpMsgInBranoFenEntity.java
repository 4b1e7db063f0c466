/*
 * Holds a uid matched by its field name and message text read from JSON key c.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 跟随事件点亮通知
 */
public class LightUpMsgInBranoFenEntity<E> extends BaseDataEntity<E> {

    public String uid;

    @SerializedName("c")
    public String message;

}
