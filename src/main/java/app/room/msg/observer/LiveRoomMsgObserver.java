/*
 * Receives room events from RoomMsgCenter and splits each event's "ms" array into items parsed by
 * Gson as MsgItemResEntity. It hands every item, with the event name, to each registered
 * LiveRoomMsgListener in registration order. It also keeps the listener list, rejecting
 * duplicates, and announces room destruction to the listeners.
 */
package app.room.msg.observer;

import android.util.Log;

import com.google.gson.Gson;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间消息观察者
 */
public class LiveRoomMsgObserver extends RoomMsgObserver {
    public static final String TAG = "LiveRoomMsgObserver";
    public List<LiveRoomMsgListener> listeners = new ArrayList<>();
    public Gson gson = new Gson();

    @Override
    public void onEvent(String eventName, JSONObject json) {
        // Events with no name or no body are dropped before logging.
        if (TextUtils.isEmpty(eventName) || json == null) return;
        Log.d(TAG, "event: " + eventName + ", json: " + json);
        dispatchMessages(eventName, json);
    }

    private void dispatchMessages(String evName, JSONObject json) {
        try {
            // A missing "ms" array simply produces no callbacks.
            JSONArray messages = json.optJSONArray("ms");
            if (messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject msg = (JSONObject) messages.get(i);
                    if (msg != null) {
                        // Each item is re-serialized and parsed once, and the same entity instance
                        // is then shared by all listeners.
                        MsgItemResEntity entity = gson.fromJson(msg.toString(), MsgItemResEntity.class);
                        for (LiveRoomMsgListener observer : listeners) {
                            observer.onHandleMessage(evName, entity);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addListener(LiveRoomMsgListener listener) {
        // contains uses equals, so a listener equal to one already registered is kept only once.
        if (listeners.contains(listener)) {
            Log.d(TAG, "registerCarouselRoomMsgListener listener is existed..");
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(LiveRoomMsgListener listener) {
        listeners.remove(listener);
    }
    public void clearListeners(){
        listeners.clear();
    }
    /**
     * Only notifies the listeners; clearing them is left to the caller, as RoomMsgCenter.leaveRoom
     * does right after.
     */
    public void notifyRoomDestroy(String roomId) {
        for (LiveRoomMsgListener listener : listeners) {
            listener.onHandleRoomDestroy(roomId);
        }
    }
}
