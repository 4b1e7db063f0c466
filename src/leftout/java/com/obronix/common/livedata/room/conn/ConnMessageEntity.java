/*
 * Gson-mapped outgoing connection message: an event wrapper carrying the event name under "ev", a
 * live id, and a free-form business body under "bd". The nested classes give the body shapes for a
 * room id and for a join-room request, whose constructor fills every field and builds the nested
 * extra object.
 */
package com.obronix.common.livedata.room.conn;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ConnMessageEntity {

    public ConnMessageEntity(EventBody b, String liveid, Object bd) {
        this.event = b;
        this.liveid = liveid;
        this.businessBody = bd;
    }


    @SerializedName("b")
    public EventBody event;

    @SerializedName("liveid")
    public String liveid;

    /**
     * Because businessBody is typed Object, Gson writes it by its runtime type, such as a
     * JoinRoomBody or RoomIdBody.
     */
    @SerializedName("bd")
    public Object businessBody;

    public static class EventBody {
        public EventBody(String ev) {
            eventName = ev;
        }
        @SerializedName("ev")
        public String eventName;

    }

    public static class RoomIdBody {
        @SerializedName("room_id")
        public String roomId;
    }

    public static class JoinRoomBody {
        @SerializedName("uid")
        public long uid;

        @SerializedName("creator_id")
        public long creatorId;

        @SerializedName("other_room_id")
        public String otherRoomId;

        @SerializedName("room_id")
        public String roomId;

        @SerializedName("first")
        public int first;

        @SerializedName("extra")
        public ObjIdBody extra;

        /**
         * ObjIdBody is a non-static inner class, so it can only be created through a JoinRoomBody
         * instance, as the constructor does.
         */
        public class ObjIdBody {
            @SerializedName("obj_id")
            public String objId;
        }

        public JoinRoomBody(long uid, long creatorId, String otherRoomId, String roomId, int first, String objId) {
            this.uid = uid;
            this.creatorId = creatorId;
            this.otherRoomId = otherRoomId;
            this.roomId = roomId;
            this.first = first;
            // extra is always created, so "extra" is always written, as {} when objId is null.
            this.extra = new ObjIdBody();
            this.extra.objId = objId;
        }
    }
}
