/*
 * Gson model of the full room response: room info, live session info and anchor info. E goes to
 * BaseDataEntity. U is a user-info class that types both anchor_info and, through LiveInfoEntity,
 * each stream slot's user. A single parse therefore gives the anchor and every stream user the
 * same class.
 */
package com.obronix.common.livesdkcomponent.live;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 直播房间相关信息
 * U：userInfoEntity 泛型
 */
public class LiveRoomEntity<E, U> extends BaseDataEntity<E> {


    /**
     * room_info : {"describe":"房间描述","create_uid":100001,"title":"测试房间1","room_id":"room_id","status":1}
     * live_info : {"uid":100001,"live_id":"100d2809ff4311e8b09300163e0c0002","live_type":"CC","slot_id":3,"stream_link_addr":"http://xxx","pub_stat":1,"stream_addr":"http://xx","land_scape":0,"start_time":"13:22:23","latitude":"xxxxxxxxxx","longitude":"xxxxxxxxxxx","location":"xxxxxxxxxx","share_addr":"http://xxx","title":"房间标题","status":1,"cover":"http://cover.jpg","stop_time":"11:22:23","stream_infos":[{"status":0,"user":{},"slot_id":1,"stream_link_addr":"http://xx","stream_addr":"http://xx"}]}
     * anchor_info : {"black_status":0,"intro":"这是我简介","signature":"这是我个性签名","uid":123456,"avatar_url":"xxxxxx","gender":0}
     */

    @SerializedName("room_info")
    public RoomInfoEntity roomInfo;
    @SerializedName("live_info")
    public LiveInfoEntity<U> liveInfo;
    /**
     * Typed as U rather than a fixed class, so the caller's Class<T> decides which fields are read
     * from "anchor_info".
     */
    @SerializedName("anchor_info")
    public U anchor_info;

    /**
     * Fixed room metadata from "room_info". createUid is a long, and status is an int kept as
     * sent, for example 1 in the sample.
     */
    public static class RoomInfoEntity {
        /**
         * describe : 房间描述
         * create_uid : 100001
         * title : 测试房间1
         * room_id : room_id
         * status : 1
         */

        @SerializedName("describe")
        public String describe;
        @SerializedName("create_uid")
        public long createUid;
        @SerializedName("title")
        public String title;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("status")
        public int status;
    }
}
