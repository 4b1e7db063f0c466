/*
 * Forwards room results to a wrapped callback only when one is present. This lets
 * audienceLeaveRoom pass its @Nullable callback straight to leaveRoom; with no callback, both
 * success and failure are dropped.
 */
package app.live.room;

import com.obronix.common.roomcomponent.api.RoomCallback;

import org.json.JSONObject;

public class DelegatingRoomCallback implements RoomCallback {

    public final LiveSdkImpl sdk;
    public final RoomCallback callback;

    public DelegatingRoomCallback(LiveSdkImpl sdk, RoomCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFail(int code, Throwable throwable) {
        if (callback != null) {
            callback.onFail(code,throwable);
        }
    }
}
