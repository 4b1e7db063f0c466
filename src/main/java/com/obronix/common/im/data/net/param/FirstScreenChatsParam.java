package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * The latest messages of a conversation, shown when the chat opens.
 */
@RequestConfig.Url(urlKey = ImEventNames.FIRST_SCREEN)
public class FirstScreenChatsParam extends ParamEntity {
    private long peer_id;

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }
}
