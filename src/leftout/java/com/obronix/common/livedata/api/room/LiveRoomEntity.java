/*
 * Describes a live room as Gson-mapped fields: a type code, the live user's info, room details,
 * the SDK's LiveInfo model and audience data, with RoomInfo and AudienceInfo read from nested JSON
 * objects. The type parameter E is handed straight to BaseDataEntity.
 */
package com.obronix.common.livedata.api.room;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import sdk.live.base.core.model.info.LiveInfo;

import java.util.List;

public class LiveRoomEntity<E> extends BaseDataEntity<E> {

    @SerializedName("type")
    public int type;
    @SerializedName("live_user_info")
    public UserInfoEntity liveUserInfo;
    @SerializedName("room_info")
    public RoomInfo roomInfo;


    @SerializedName("live_info")
    public LiveInfo liveInfo;
    @SerializedName("audience_info")
    public AudienceInfo audienceInfo;


    /**
     * Read from the room_info object; createUid is a long, while roomId stays a string as given.
     */
    public static class RoomInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("status")
        public int status;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("describe")
        public String describe;
        @SerializedName("create_uid")
        public long createUid;
    }

    public static class AudienceInfo {
        @SerializedName("total_count")
        public int totalCount;
        /**
         * Filled from the audiences array; nothing here ties its size to totalCount, so the two
         * can differ.
         */
        @SerializedName("audiences")
        public List<UserInfoEntity> audiences;
    }

}
