/*
 * Gson fills a UserInfoEntity from user_profile, not user_info as in the gift and welcome
 * entities, and a TakeMicroMessage carrying color and content strings.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 直播间拉起麦序
 */
public class TakeMicroInBranoFenEntity<E> extends BaseDataEntity<E> {

    @SerializedName("user_profile")
    public UserInfoEntity userInfo;
    @SerializedName("message")
    public TakeMicroMessage message;

    public static class TakeMicroMessage {
        @SerializedName("color")
        public String color;
        @SerializedName("content")
        public String content;
    }

}
