/*
 * Relays the outcome of the leave-room send to an optional RoomCallback, logging the failure code
 * or the response first.
 */
package app.room.msg.filter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.obronix.common.roomcomponent.api.RoomCallback;

import core.framework.longlink.send.callback.SendCallback;

import org.json.JSONObject;

public class LeaveRoomCallbackForwarder implements SendCallback {
    public final RoomConnSendManager sendManager;
    public final RoomCallback callback;

    public LeaveRoomCallbackForwarder(RoomConnSendManager roomConnSendManager, RoomCallback callback) {
        this.sendManager = roomConnSendManager;
        this.callback = callback;
    }

    @Override
    public void onFail(int code, @Nullable Throwable throwable) {
        Log.w("RoomConnSendManager", "leaveRoom 离开房间消息发送失败, code: " + code);
        // The callback may be null because leaveRoom accepts a null RoomCallback; the log line
        // still records the result.
        if (callback != null) {
            callback.onFail(code, throwable);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("RoomConnSendManager", "leaveRoom 离开房间消息回执: response= " + response);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
