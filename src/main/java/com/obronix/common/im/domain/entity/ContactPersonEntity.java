/*
 * A row of the Room contacts table and also the parsed shape of a contact-list item: one
 * conversation for each peer_id. The peer's profile sits in the nested ContactUserBean, and the
 * last message is a full MsgEntity. Each private field has a getter and setter pair, which Room
 * uses to read and write columns. Under Gson's default naming, the snake_case field names are also
 * the JSON keys.
 */
package com.obronix.common.im.domain.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * One conversation of the contact list: the peer, its last message and unread count, as the
 * contacts table keeps it (keyed by peer_id).
 */
@Entity(tableName = "contacts")
public class ContactPersonEntity implements ProguardKeep {

    /**
     * Primary key with no autoGenerate, so peer_id must be set before an insert. Two contacts with
     * the same peer_id map to the same row.
     */
    @PrimaryKey
    private long peer_id;
    private ContactUserBean contact_user;
    private int contact_type;
    /**
     * A nested message; when it is parsed through IMResponser, its content gets the ContentEntity
     * subclass that its type names.
     */
    private MsgEntity last_msg;
    private long update_time;
    private int del_status;
    /**
     * Unread count for this conversation only. The total over all conversations comes separately,
     * as total_unread_count in ContactsListModel and PeerUserUnReadModel.
     */
    private int unread_count;
    private long last_msgid;
    /**
     * Paging cursor sent back by the contact-list calls: NewContactsParam asks for conversations
     * after it, and HistoryContactsParam for those before it.
     */
    private long version_id;
    private int isAtLive;

    public long getPeer_id() {
        return peer_id;
    }

    public void setPeer_id(long peer_id) {
        this.peer_id = peer_id;
    }

    public ContactUserBean getContact_user() {
        return contact_user;
    }

    public void setContact_user(ContactUserBean contact_user) {
        this.contact_user = contact_user;
    }

    public int getContact_type() {
        return contact_type;
    }

    public void setContact_type(int contact_type) {
        this.contact_type = contact_type;
    }

    public MsgEntity getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(MsgEntity last_msg) {
        this.last_msg = last_msg;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getDel_status() {
        return del_status;
    }

    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public long getLast_msgid() {
        return last_msgid;
    }

    public void setLast_msgid(long last_msgid) {
        this.last_msgid = last_msgid;
    }

    public long getVersion_id() {
        return version_id;
    }

    public void setVersion_id(long version_id) {
        this.version_id = version_id;
    }

    public int getIsAtLive() {
        return isAtLive;
    }

    public void setIsAtLive(int isAtLive) {
        this.isAtLive = isAtLive;
    }

    /**
     * The peer user of a conversation.
     */
    public static class ContactUserBean implements ProguardKeep {

        private String nick;
        private long uid;
        private String portrait;
        private int gender;
        private int age;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
