/*
 * Gson reads the message key into KickOutMessage, which holds context text and a color string from
 * font_color, the same two keys as ForbidVoiceMessage.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 踢人通知,在公共聊天频道发放
 */
public class KickOutInBranoFenEntity<E> extends BaseDataEntity<E> {

    @SerializedName("message")
    public KickOutMessage message;

    public static class KickOutMessage {
        @SerializedName("context")
        public String context;
        @SerializedName("font_color")
        public String fontColor;
    }
}
