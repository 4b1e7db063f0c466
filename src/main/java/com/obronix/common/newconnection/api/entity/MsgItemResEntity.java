/*
 * Envelope used for dispatch: "tp" becomes type, and "bd" stays a raw JSON tree that each handler
 * parses into its own shape.
 */
package com.obronix.common.newconnection.api.entity;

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
