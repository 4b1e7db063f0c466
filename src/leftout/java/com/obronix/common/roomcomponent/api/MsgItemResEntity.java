/*
 * Gson-mapped message envelope: "tp" fills type, and "bd" keeps the body as a raw JSON tree to be
 * parsed later.
 */
package com.obronix.common.roomcomponent.api;

import android.support.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * desc   :  连接端进行业务分发的消息实体
 *
 */
@Keep
public class MsgItemResEntity {

    @SerializedName("tp")
    public String type;

    @SerializedName("bd")
    public JsonElement body;

}
