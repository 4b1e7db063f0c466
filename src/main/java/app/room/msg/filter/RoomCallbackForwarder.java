/*
 * Forwards the send outcome of a room broadcast to an optional RoomCallback without logging;
 * sendBroadcast uses it.
 */
package app.room.msg.filter;

import android.support.annotation.Nullable;

import com.obronix.common.roomcomponent.api.RoomCallback;

import core.framework.longlink.send.callback.SendCallback;

import org.json.JSONObject;

public class RoomCallbackForwarder implements SendCallback {
    public final RoomConnSendManager sendManager;
    public final RoomCallback callback;

    public RoomCallbackForwarder(RoomConnSendManager roomConnSendManager,RoomCallback callback) {
        this.sendManager = roomConnSendManager;
        this.callback = callback;
    }

   @Override
   public void onFail(int code,@Nullable Throwable throwable) {
       // Null is allowed because sendBroadcast takes a nullable RoomCallback; the result is then
       // dropped.
       if (callback != null) {
            callback.onFail(code, throwable);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
