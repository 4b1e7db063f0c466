/*
 * Checks whether a JSON message belongs to the current live by its liveid field.
 */
package app.room.msg.filter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class RoomJsonUtil {
    public static final String DEFAULT_LIVE_ID = "0";

    public static String getLiveId(@NonNull JSONObject jsonObject) {
        return jsonObject.optString("liveid", DEFAULT_LIVE_ID);
    }

    public static boolean isCurrentLive(JSONObject jsonObject, @NonNull String currentLiveId) {
        if (jsonObject == null) {
            return false;
        } else {
            String liveId = getLiveId(jsonObject);
            // A missing liveid reads as "0" and is accepted for any live; for example liveid "12"
            // passes when currentLiveId is "12" and fails when it is "13".
            return TextUtils.equals(liveId, currentLiveId)
                    || TextUtils.equals(liveId, DEFAULT_LIVE_ID);
        }

    }
}
