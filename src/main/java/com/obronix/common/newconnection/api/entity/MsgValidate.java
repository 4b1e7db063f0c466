/*
 * Reads a message's "liveid" and decides whether the message applies to a given live room, where
 * "0" marks a message meant for every room.
 */
package com.obronix.common.newconnection.api.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class MsgValidate {
    /**
     * 电台直播的直播id为0，代表作用在全站
     */
    public static final String LIVE_ID_FULL_STATION_RADIO = "0";


    /**
     * 获得Json中的LIIVE_Id字段
     */
    public static String getLiveId(@NonNull JSONObject json) {
        // A missing "liveid" key yields "0", so such a message counts as station-wide.
        return json.optString("liveid", LIVE_ID_FULL_STATION_RADIO);
    }

    /**
     * 验证liveId是否合法
     */
    public static boolean isLiveIdValid(JSONObject body, @NonNull String liveId) {
        if (body == null) {
            return false;
        }
        // Passes on an exact match or on "0". With liveId "42", {"liveid":"42"} and {} pass and
        // {"liveid":"7"} fails; a null body always fails.
        String bodyLiveId = getLiveId(body);
        // live_id一样 或者live_id为0，代表作用于全站的，加载电台也可以接收
        return TextUtils.equals(bodyLiveId, liveId ) || TextUtils.equals(bodyLiveId, LIVE_ID_FULL_STATION_RADIO);
    }
}
