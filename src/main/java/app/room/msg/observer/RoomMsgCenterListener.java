/*
 * Message listener for the connection service that forwards only messages belonging to the
 * center's current room. Each one is wrapped in a pooled RoomMsgEvent named by parseEventType and
 * dispatched synchronously on the receiving thread.
 */
package app.room.msg.observer;

import android.util.Log;

import core.framework.longlink.message.observer.MessageListener;
import app.room.msg.filter.RoomJsonUtil;

import org.json.JSONObject;

public class RoomMsgCenterListener implements MessageListener {
    public final RoomMsgCenter roomMsgCenter;

    public RoomMsgCenterListener(RoomMsgCenter roomMsgCenter) {
        this.roomMsgCenter = roomMsgCenter;
    }

    @Override
    public void onNewMsg(JSONObject json) {
        Log.d("RoomMsgCenterManager", "11111onNewMsg() msg: " + json + " room_id = " + RoomMsgCenter.roomIdOf(roomMsgCenter));
        if (RoomJsonUtil.isCurrentLive(json, RoomMsgCenter.roomIdOf(roomMsgCenter))) {
            // The event is obtained here and recycled by notifyEvent once dispatch finishes.
            RoomMsgCenter.RoomMsgEvent event = RoomMsgCenter.RoomMsgEvent.obtain(RoomMsgCenter.parseEventType(json), json);
            Log.d("RoomMsgCenterManager", "onNewMsg() msg: " + json + " Thread = " + Thread.currentThread().getName());
            RoomMsgCenter.dispatchEvent(roomMsgCenter, event);
        }
    }
}
