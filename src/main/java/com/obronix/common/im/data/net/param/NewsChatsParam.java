/*
 * Names the conversation by peer_id and gives the version_id cursor for the NEW_LIST call, which
 * returns that conversation's messages past the cursor. Both fields are 0 until set.
 */
package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * Messages of a conversation newer than version_id.
 */
@RequestConfig.Url(urlKey = ImEventNames.NEW_LIST)
public class NewsChatsParam extends ParamEntity {
    private long peer_id;
    private long version_id;

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }

    public long getVersion_id() {
        return version_id;
    }

    public void setVersion_id(long version_id) {
        this.version_id = version_id;
    }
}
