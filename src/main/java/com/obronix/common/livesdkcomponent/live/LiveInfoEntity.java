/*
 * Gson model of one live session, found under LiveRoomEntity.liveInfo. The type parameter U is the
 * caller's user-info class. It flows into each StreamInfosEntity, so every stream slot in
 * streamInfos carries a user of that same class. Scalar fields are kept exactly as the JSON sends
 * them, with no conversion.
 */
package com.obronix.common.livesdkcomponent.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveInfoEntity<U> {

    /**
     * uid : 100001
     * live_id : 100d2809ff4311e8b09300163e0c0002
     * live_type : CC
     * slot_id : 3
     * stream_link_addr : http://xxx
     * pub_stat : 1
     * stream_addr : http://xx
     * land_scape : 0
     * start_time : 13:22:23
     * latitude : xxxxxxxxxx
     * longitude : xxxxxxxxxxx
     * location : xxxxxxxxxx
     * share_addr : http://xxx
     * title : 房间标题
     * status : 1
     * cover : http://cover.jpg
     * stop_time : 11:22:23
     * stream_infos : [{"status":0,"user":{},"slot_id":1,"stream_link_addr":"http://xx","stream_addr":"http://xx"}]
     */

    @SerializedName("uid")
    public int uid;
    @SerializedName("live_id")
    public String liveId;
    @SerializedName("live_type")
    public String liveType;
    @SerializedName("slot_id")
    public int slotId;
    @SerializedName("stream_link_addr")
    public String streamLinkAddr;
    @SerializedName("pub_stat")
    public int pubStat;
    @SerializedName("stream_addr")
    public String streamAddr;
    @SerializedName("land_scape")
    public int landScape;
    /**
     * Kept as the raw text, for example "13:22:23", and never parsed into a time. stopTime is kept
     * the same way.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("location")
    public String location;
    @SerializedName("share_addr")
    public String shareAddr;
    @SerializedName("title")
    public String title;
    @SerializedName("status")
    public int status;
    @SerializedName("cover")
    public String cover;
    @SerializedName("stop_time")
    public String stopTime;
    /**
     * One entry per stream slot. Gson leaves this null when the key is missing, so check for null
     * before iterating.
     */
    @SerializedName("stream_infos")
    public List<StreamInfosEntity<U>> streamInfos;

    public static class StreamInfosEntity<U> {
        /**
         * status : 0
         * user : {}
         * slot_id : 1
         * stream_link_addr : http://xx
         * stream_addr : http://xx
         */

        @SerializedName("status")
        public int status;
        /**
         * Parsed into the caller's U type. The sample sends an empty object, which gives a U whose
         * fields are all defaults.
         */
        @SerializedName("user")
        public U userInfo;
        @SerializedName("slot_id")
        public int slotId;
        @SerializedName("stream_link_addr")
        public String streamLinkAddr;
        @SerializedName("stream_addr")
        public String streamAddr;
    }
}
