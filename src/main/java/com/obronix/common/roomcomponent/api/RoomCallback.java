package com.obronix.common.roomcomponent.api;

import org.json.JSONObject;

/**
 * Result of a room message sent over the long connection: the server's reply, or the send failure.
 */
public interface RoomCallback {
    void onSuccess(JSONObject result);

    void onFail(int code, Throwable throwable);
}
