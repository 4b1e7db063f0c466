/*
 * Singleton hub for the current room's messages. It registers a RoomMsgCenterListener with the
 * connection service, which filters incoming messages by roomId and pushes them as pooled
 * RoomMsgEvent objects through java.util.Observable to the LiveRoomMsgObserver. setRoomId chooses
 * the room and attaches that observer. leaveRoom tells the listeners the room is gone, drops them,
 * and detaches all observers.
 */
package app.room.msg.observer;

import android.support.v4.util.Pools;

import com.obronix.common.newconnection.api.NewConnectionService;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;

import service.registry.ServiceRegistry;

import java.util.Observable;

import org.json.JSONObject;

import java.util.Optional;

/**
 * 房间消息中心
 * 直播房间请务必调用{@link #leaveRoom()} 以便于移除{@link LiveRoomMsgObserver}对本被观察者注册的事件
 */
public class RoomMsgCenter extends Observable {

    /**
     * Created eagerly, and the constructor registers with the connection service, so
     * ServiceRegistry must already provide NewConnectionService.
     */
    public static final RoomMsgCenter instance = new RoomMsgCenter();

    public RoomMsgCenter() {
        ServiceRegistry.getInstance().get(NewConnectionService.class).registerMsgDataCenterObserver(new RoomMsgCenterListener(this));
        this.observer = new LiveRoomMsgObserver();
    }

    public static String roomIdOf(RoomMsgCenter center) {
        return center.roomId;
    }

    public static RoomMsgCenter getInstance() {
        return instance;
    }

    /**
     * Starts empty; the listener compares each incoming message against this value.
     */
    public volatile String roomId = "";

    public String getRoomId() {
        return roomId;
    }

    public LiveRoomMsgObserver observer;

    public static String parseEventType(JSONObject json) {
        return parseEventName(json);
    }

    public static String parseEventName(JSONObject json) {
        // The event name comes from the "ev" field inside the "b" object; a missing "b" gives ""
        // rather than null.
        return Optional.ofNullable(json.optJSONObject("b")).map(new EventNameFunction()).orElse("");
    }

    public static void dispatchEvent(RoomMsgCenter center, RoomMsgEvent event) {
        center.notifyEvent(event);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
        // Observable ignores an observer that is already added, so calling setRoomId again for a
        // new room does not deliver events twice.
        addObserver(observer);
    }

    public void removeListener(LiveRoomMsgListener listener) {
        observer.removeListener(listener);
    }

    public void leaveRoom() {
        observer.notifyRoomDestroy(roomId);
        observer.clearListeners();
        deleteObservers();
    }

    public void addListener(LiveRoomMsgListener listener) {
        observer.addListener(listener);
    }

    private void notifyEvent(RoomMsgEvent msg) {
        // notifyObservers does nothing unless setChanged was called first, and it clears the flag
        // afterwards.
        setChanged();
        try {
            notifyObservers(msg);
        } finally {
            // The event returns to the pool even if an observer throws, so observers must not keep
            // the event after update returns.
            msg.recycle();
        }
    }

    static class RoomMsgEvent {
        /**
         * Holds at most 10 released events; releases beyond that are not kept and are left to the
         * garbage collector.
         */
        public static final Pools.Pool<RoomMsgEvent> pool = new Pools.SimplePool<RoomMsgEvent>(10);

        public String eventName;
        public JSONObject payload;

        public RoomMsgEvent() {
        }

        public static RoomMsgEvent obtain(String eventName, JSONObject arg) {
            RoomMsgEvent o = pool.acquire();
            if (o == null) {
                o = new RoomMsgEvent();
            }
            o.eventName = eventName;
            o.payload = arg;
            return o;
        }

        /**
         * Fields are cleared before release so that a pooled event does not hold onto a payload.
         */
        public void recycle() {
            eventName = null;
            payload = null;
            pool.release(this);
        }
    }
}
