/*
 * Adapts java.util.Observer to a room-event callback: the final update method ignores any argument
 * that is not a RoomMsgEvent and passes the event's name and payload to onEvent, which subclasses
 * implement.
 */
package app.room.msg.observer;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 特定房间消息观察者
 */
public abstract class RoomMsgObserver implements Observer {

    @Override
    public final void update(Observable o, Object arg) {
        if (arg instanceof RoomMsgCenter.RoomMsgEvent) {
            RoomMsgCenter.RoomMsgEvent event = (RoomMsgCenter.RoomMsgEvent) arg;
            onEvent(event.eventName, event.payload);
        }
    }

    public abstract void onEvent(String eventName, JSONObject json);
}
