/*
 * Gson reads the JSON array under pubs into a list of PublicMessageEntity, and each element is
 * parsed as its own message.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.ArrayList;

/**
 * 历史聊天消息
 */
public class HisBranoFenMessageEntity<E> extends BaseDataEntity<E> {

    @SerializedName("pubs")
    public ArrayList<PublicMessageEntity> messages;
}
