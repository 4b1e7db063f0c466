/*
 * A row of the Room message table and also the parsed shape of a chat message, keyed by the
 * server's msgid. The same class appears as a contact's last message and in the ChatsListModel and
 * FirstScreenInfo pages. type and content travel together: parsing through IMResponser picks the
 * subclass of content from type.
 */
package com.obronix.common.im.domain.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * One chat message, as the server sends it and as the message table keeps it (keyed by
 * msgid).
 */
@Entity(tableName = "message")
public class MsgEntity implements ProguardKeep {

    /**
     * The conversation this message belongs to, using the same key that ContactPersonEntity uses
     * as its primary key.
     */
    private long peer_id;
    private long owner_id;
    private int is_sender;
    /**
     * Selects the subclass of content during an IMResponser parse. For types 1, 2, 21 and 22 it
     * then equals content.getContentType().
     */
    private int type;
    private int status;
    private int has_read;
    private ContentEntity content;
    @PrimaryKey
    private long msgid;
    private long create_time;
    private long update_time;
    private String updateTimeHuamn;
    /**
     * The client's send id, the same field that IMSendParamEntity sends.
     */
    private long seq_id;
    private String createTimeHuamn;
    /**
     * Cursor for NewsChatsParam, which fetches a conversation's messages newer than this version.
     */
    private long version_id;

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public int getIs_sender() {
        return is_sender;
    }

    public void setIs_sender(int is_sender) {
        this.is_sender = is_sender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHas_read() {
        return has_read;
    }

    public void setHas_read(int has_read) {
        this.has_read = has_read;
    }

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getUpdateTimeHuamn() {
        return updateTimeHuamn;
    }

    public void setUpdateTimeHuamn(String updateTimeHuamn) {
        this.updateTimeHuamn = updateTimeHuamn;
    }

    public long getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(long seq_id) {
        this.seq_id = seq_id;
    }

    public String getCreateTimeHuamn() {
        return createTimeHuamn;
    }

    public void setCreateTimeHuamn(String createTimeHuamn) {
        this.createTimeHuamn = createTimeHuamn;
    }

    public long getVersion_id() {
        return version_id;
    }

    public void setVersion_id(long version_id) {
        this.version_id = version_id;
    }

}
