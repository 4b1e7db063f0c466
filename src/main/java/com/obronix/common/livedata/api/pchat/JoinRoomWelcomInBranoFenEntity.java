/*
 * Gson fills a UserInfoEntity from user_info and a JoinRoomWelcomeMessage from message; the
 * message carries context text and a color string read from font_color.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

public class JoinRoomWelcomInBranoFenEntity<E> extends BaseDataEntity<E> {

    @SerializedName("user_info")
    public UserInfoEntity userInfo;
    @SerializedName("message")
    public JoinRoomWelcomeMessage message;

    public static class JoinRoomWelcomeMessage {
        @SerializedName("context")
        public String context;
        @SerializedName("font_color")
        public String fontColor;
    }
}
