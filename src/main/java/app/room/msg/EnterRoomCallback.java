/*
 * Relays the result of sending the enter-room message to the caller's optional RoomCallback. When
 * a send succeeds but ConnErrorCode flags the reply as a server internal error, it also asks
 * EnterRoomMsgManager to resend.
 */
package app.room.msg;

import android.support.annotation.Nullable;
import android.util.Log;

import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.util.ConnErrorCode;

import core.framework.longlink.send.callback.SendCallback;

import org.json.JSONObject;

public class EnterRoomCallback implements SendCallback {

    public final EnterRoomMsgManager manager;
    public final RoomCallback callback;

    public EnterRoomCallback(EnterRoomMsgManager manager, RoomCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(int code, @Nullable Throwable throwable) {
        Log.i("EnterRoomMsgManager", "enterRoom onFail 进房消息结果 >>> code=" + code + " , cause= " + throwable);

        // The callback may be null, because enterRoom accepts a @Nullable callback.
        if (callback != null) {
            callback.onFail(code, throwable);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        Log.i("EnterRoomMsgManager", "enterRoom onSuccess 进房消息结果 >>>  response= " + json);
        if (callback != null) {
            callback.onSuccess(json);
        }
        // The caller is told of success first, and only then is a resend requested; the one-second
        // throttle in retryEnterRoom limits how often this reply-and-resend cycle can repeat.
        if (ConnErrorCode.isServerInternalError(json)) {
            EnterRoomMsgManager.retryWithReason(manager, "server internal error");
        }
    }
}
