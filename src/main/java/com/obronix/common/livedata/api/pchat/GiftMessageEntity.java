/*
 * Gson fills the sender's UserInfoEntity from user_info and a list of GiftMessageItem from key c;
 * each item pairs a category read from cl with a msg string.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.List;

/**
 * 送礼消息
 */
public class GiftMessageEntity<E> extends BaseDataEntity<E> {

    @SerializedName("user_info")
    public UserInfoEntity userInfo;

    @SerializedName("c")
    public List<GiftMessageItem> msgs;

    public static class GiftMessageItem {

        @SerializedName("cl")
        public String category;

        @SerializedName("msg")
        public String msg;
    }

}
