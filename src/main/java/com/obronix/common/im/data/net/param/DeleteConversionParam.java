/*
 * Holds only the peer_id of the conversation to delete, sent to the address that the CONTACT_DEL
 * url key resolves to. peer_id stays 0 if it is never set.
 */
package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * Deletes a conversation.
 */
@RequestConfig.Url(urlKey = ImEventNames.CONTACT_DEL)
public class DeleteConversionParam extends ParamEntity {
    private long peer_id;

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }
}
