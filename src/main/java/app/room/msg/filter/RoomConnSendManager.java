/*
 * Sends room messages over the long connection and keeps the current room id they are addressed
 * to. enterRoom stores the id, subscribes to it and hands a c.jr request to EnterRoomMsgManager;
 * sendBroadcast wraps business events with that id once EnterRoomMsgManager reports entering;
 * leaveRoom unsubscribes, resets the enter state, sends c.lr and clears the id. Each payload is a
 * ConnMessageEntity serialized with Gson and reparsed into a JSONObject.
 */
package app.room.msg.filter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.newconnection.api.NewConnectionService;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomCallback;

import app.room.msg.EnterRoomMsgManager;
import app.room.msg.observer.RoomMsgCenter;

import service.registry.ServiceRegistry;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 通过长连接发送房间消息
 */
public class RoomConnSendManager {
    public static final String TAG = "RoomConnSendManager";
    /**
     * Volatile because enterRoom and leaveRoom write it while sendBroadcast reads it; the empty
     * string marks no current room.
     */
    public volatile String roomId = "";
    /**
     * 单 例
     */
    public static final RoomConnSendManager INSTANCE = new RoomConnSendManager();

    public static RoomConnSendManager getInstance() {
        return INSTANCE;
    }

    public Gson gson = new Gson();

    public void sendBroadcast(String broadcast, BaseDataEntity model, @Nullable RoomCallback roomCallback) {
        // Messages sent before the enter succeeds are dropped, and the callback is never called
        // for them.
        if (!EnterRoomMsgManager.getInstance().entering) {
            Log.d(TAG,"要发送业务消息，但是还没有成功进N入房间，抛弃这条消息  model: " + model + ", event=" + broadcast);
            return;
        }
        try {
            ConnMessageEntity connMessageEntity = new ConnMessageEntity(new ConnMessageEntity.Broadcast(broadcast), roomId, model);
            ServiceRegistry.getInstance().get(NewConnectionService.class).send(new JSONObject(gson.toJson(connMessageEntity)), new RoomCallbackForwarder(this, roomCallback));

        } catch (JSONException e) {
            // On a JSONException nothing is sent and the callback is not called.
            e.printStackTrace();
        }
    }




    /**
     * 进入房间
     *
     * @param connMessageEntity
     * @param roomCallback
     */
    public void enterRoom(@NonNull ConnMessageEntity.EnterRoomEntity connMessageEntity, @Nullable RoomCallback roomCallback) {
        /**
         * 记录进入的 当前房间id, 及订阅房间id
         */
        try {
            // Stores and subscribes the room id before the enter request is handed to
            // EnterRoomMsgManager.
            roomId = connMessageEntity.room_id;
            RoomMsgCenter.getInstance().setRoomId(roomId);
            ServiceRegistry.getInstance().get(NewConnectionService.class).subscribe(roomId);

            ConnMessageEntity model = new ConnMessageEntity(new ConnMessageEntity.Broadcast("c.jr"), roomId, connMessageEntity);
            String enterJson = gson.toJson(model);
            Log.i(TAG, "enterRoom 进房消息请求 enterJson= " + enterJson);
            EnterRoomMsgManager.getInstance().enterRoom(new JSONObject(enterJson), roomCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开房间
     *
     * @param connMessageEntity
     * @param roomCallback
     */
    public void leaveRoom(@NonNull ConnMessageEntity.LeaveRoomEntity connMessageEntity, @Nullable RoomCallback roomCallback) {
        /**
         * 退出订阅
         */
        ServiceRegistry.getInstance().get(NewConnectionService.class).unsubscribe(connMessageEntity.room_id);
        EnterRoomMsgManager.getInstance().reset();
        try {
            // Uses the room id from the leave entity rather than the stored roomId.
            ConnMessageEntity model = new ConnMessageEntity(new ConnMessageEntity.Broadcast("c.lr"), connMessageEntity.room_id, connMessageEntity);
            String quitJson = gson.toJson(model);
            Log.i(TAG, "leaveRoom 离开房间消息请求 quitJson= " + quitJson);
            ServiceRegistry.getInstance().get(NewConnectionService.class).send(new JSONObject(quitJson), new LeaveRoomCallbackForwarder(this, roomCallback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when building the request fails, so local room state is cleared whatever the
        // send outcome.
        roomId = "";
        RoomMsgCenter.getInstance().leaveRoom();
    }
}
