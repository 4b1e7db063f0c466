/*
 * Request parameters for one page of a conversation's history, sent to the address named by the
 * Url annotation's urlKey. peer_id picks the conversation and msgid marks where the page stops.
 */
package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * One page of older messages of a conversation, before msgid.
 */
@RequestConfig.Url(urlKey = ImEventNames.HISTORY_LIST)
public class ChatsHistoryParamEntity extends ParamEntity {
    /**
     * Starts at 0 until setMsgid is called; version_id also needs to be set by the caller.
     */
    private long msgid;
    private long peer_id;
    private long version_id;

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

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
