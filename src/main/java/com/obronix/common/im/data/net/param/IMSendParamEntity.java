/*
 * Bundles one outgoing chat message for the SEND_MESSAGE address. It carries the content object
 * with its numeric type, the receiving peer_id, the client's seq_id and the force value, each set
 * through its own setter.
 */
package com.obronix.common.im.data.net.param;

import com.obronix.common.im.domain.entity.ContentEntity;
import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * Sends a message: content of the given type to peer_id; seq_id is the client's send id.
 */
@RequestConfig.Url(urlKey = ImEventNames.SEND_MESSAGE)
public class IMSendParamEntity extends ParamEntity {
    private ContentEntity content;
    /**
     * Set separately from content, so the caller keeps it equal to content.getContentType(): 1 for
     * text, 2 for image, 21 for a system prompt, 22 for a gift.
     */
    private int type;
    private long peer_id;
    private long seq_id;
    private int force;

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }

    public long getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(long seq_id) {
        this.seq_id = seq_id;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
