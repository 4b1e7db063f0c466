/*
 * Gson-mapped payloads for room long-connection messages. The outer entity pairs a broadcast event
 * name ("b" holding "ev"), the live id and a business body ("bd"). The nested classes are the
 * bodies for entering and leaving a room, plus shared parameter entities for administrator,
 * kick-out and forbid-talk requests. SerializedName maps camelCase fields to the snake_case keys
 * sent on the wire.
 */
package com.obronix.common.roomcomponent.api;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

@Keep
public class ConnMessageEntity {

    @SerializedName("b")
    public Broadcast b;

    @SerializedName("liveid")
    public String liveid;

    /**
     * Declared as Object so any body fits, since Gson serializes such a field by its runtime class
     * and an EnterRoomEntity writes its own keys.
     */
    @SerializedName("bd")
    public Object businessBody;

    public ConnMessageEntity(Broadcast broadcast, String liveid, Object body) {
        this.b = broadcast;
        this.liveid = liveid;
        this.businessBody = body;
    }

    /**
     * Wraps only the event name, which gives {"ev": ...} under the "b" key.
     */
    public static class Broadcast {

        @SerializedName("ev")
        public String ev;

        public Broadcast(String ev) {
            this.ev = ev;
        }

    }

    /**
     * Body for joining a room; the constructor sets every field.
     */
    public static class EnterRoomEntity extends BaseDataEntity {
        @SerializedName("uid")
        public long uid;
        @SerializedName("creator_id")
        public long creator_id;
        @SerializedName("room_id")
        public String room_id;
        @SerializedName("first")
        public int first;
        @SerializedName("obj_id")
        public String obj_id;

        public EnterRoomEntity(long uid,  long creator_id,  String room_id,  int first, String obj_id) {
            this.uid = uid;
            this.creator_id = creator_id;
            this.room_id = room_id;
            this.first = first;
            this.obj_id = obj_id;
        }
    }

    /**
     * Body for leaving a room: the same identifying fields as entering, without first and obj_id.
     */
    public static class LeaveRoomEntity extends BaseDataEntity {
        @SerializedName("uid")
        public long uid;
        @SerializedName("creator_id")
        public long creator_id;
        @SerializedName("room_id")
        public String room_id;

        public LeaveRoomEntity(long uid,  long creator_id,  String room_id) {
            this.uid = uid;
            this.creator_id = creator_id;
            this.room_id = room_id;
        }

    }

    /**
     * Parameter entity for both forbidding and allowing talk; E is passed straight to
     * BaseDataEntity.
     */
    public static class ForbidParamEntity<E> extends BaseDataEntity<E> {

        @SerializedName("uid")
        public long uid;
        @SerializedName("op_uid")
        public long opUid;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("time")
        public long time;
        @SerializedName("op_type")
        public int opType;

        /**
         * Leaves uid and opUid at 0 and roomId null until they are assigned directly.
         */
        public ForbidParamEntity() {
        }

        /**
         * time and opType are not taken here and stay 0 until assigned.
         */
        public ForbidParamEntity(long uid, long opUid, String roomId) {
            this.uid = uid;
            this.opUid = opUid;
            this.roomId = roomId;
        }
    }

    /**
     * Same five fields and constructors as ForbidParamEntity, used for kick-out and its reversal.
     */
    public static class KickOutParamEntity<E> extends BaseDataEntity<E> {

        @SerializedName("uid")
        public long uid;
        @SerializedName("op_uid")
        public long opUid;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("time")
        public long time;
        @SerializedName("op_type")
        public int opType;

        public KickOutParamEntity() {
        }

        public KickOutParamEntity(long uid, long opUid, String roomId) {
            this.uid = uid;
            this.opUid = opUid;
            this.roomId = roomId;
        }
    }

    /**
     * Same layout again, shared by setting and cancelling an administrator.
     */
    public static class SetUpAdministratorParamEntity<E> extends BaseDataEntity<E> {

        @SerializedName("uid")
        public long uid;
        @SerializedName("op_uid")
        public long opUid;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("time")
        public long time;
        @SerializedName("op_type")
        public int opType;

        public SetUpAdministratorParamEntity() {
        }

        public SetUpAdministratorParamEntity(long uid, long opUid, String roomId) {
            this.uid = uid;
            this.opUid = opUid;
            this.roomId = roomId;
        }
    }
}
