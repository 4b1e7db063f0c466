/*
 * Gson reads the message key into ForbidVoiceMessage, which keeps the context text and the
 * font_color string as given.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 禁言通知,在公共聊天频道发放
 */
public class ForbidVoiceInPubChtEntity<E> extends BaseDataEntity<E> {

    @SerializedName("message")
    public ForbidVoiceMessage message;

    public static class ForbidVoiceMessage {
        @SerializedName("context")
        public String context;
        @SerializedName("font_color")
        public String fontColor;
    }
}
