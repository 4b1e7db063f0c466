/*
 * Receives event and JSON pairs through onMessage. For each element of the message's "ms" array it
 * parses one MsgItemResEntity with Gson and passes that same entity object to every registered
 * ConnMsgListener, in registration order.
 */
package com.obronix.common.newconnection.api;

import android.util.Log;

import com.google.gson.Gson;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.newconnection.api.listener.ConnMsgListener;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnMsgObserver extends BaseMsgObserver {

    public static final String TAG = "LiveRoomMsgObserver";


    /**
     * Listeners must not register or unregister from inside onHandleMessage, because the for-each
     * loop in handlePubMsg would then throw ConcurrentModificationException.
     */
    public List<ConnMsgListener> mLiveRoomMsgListener = new ArrayList<>();

    public Gson mGson = new Gson();

    public void registerListener(ConnMsgListener listener) {
        // contains compares with equals, so a listener equal to one already present is logged and
        // not added a second time.
        if (!mLiveRoomMsgListener.contains(listener)) {
            mLiveRoomMsgListener.add(listener);
        } else {
            Log.d(TAG, "registerCarouselRoomMsgListener listener is existed..");
        }
    }

    public void unRegisterListener(ConnMsgListener listener) {
        mLiveRoomMsgListener.remove(listener);
    }

    @Override
    public void onMessage(String event, JSONObject message) {
        // An empty event or a null message stops here, so listeners never receive them.
        if (TextUtils.isEmpty((CharSequence) event) || message == null) {
            return;
        }

        Log.d(TAG, "event: " + event + ", json: " + message);

        handlePubMsg(event, message);
    }


    private void handlePubMsg(String event, JSONObject msg) {
        try {
            JSONArray ms = msg.optJSONArray("ms");

            // A message without an "ms" array produces no callbacks at all.
            if (ms != null) {
                for (int i = 0; i < ms.length(); i++) {
                    // A JSONException from get is caught below and abandons the remaining items of
                    // this message.
                    JSONObject tempContent = (JSONObject) ms.get(i);

                    if (tempContent != null) {
                        MsgItemResEntity response = mGson.fromJson(tempContent.toString(), MsgItemResEntity.class);

                        Log.d(TAG, "mLiveRoomMsgListener listener count = " +mLiveRoomMsgListener.size());
                        for (ConnMsgListener listener : mLiveRoomMsgListener) {
                            Log.d(TAG, "mLiveRoomMsgListener listener = " + listener);
                            listener.onHandleMessage(event, response);
                        }


                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void clearAllListener() {
        mLiveRoomMsgListener.clear();
    }
}
