/*
 * Gson-mapped incoming message item: a type string under "tp" and an unparsed JsonElement body
 * under "bd".
 */
package com.obronix.common.livedata.room.conn;

import android.support.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

@Keep
public class MsgItemResEntity {

    @SerializedName("tp")
    public String type;

    @SerializedName("bd")
    public JsonElement body;
}
