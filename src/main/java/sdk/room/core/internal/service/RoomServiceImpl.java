/*
 * Implements RoomService as a thin layer over two singletons. Listener registration and the
 * current room id go through RoomMsgCenter. Joining, leaving and sending event messages go through
 * RoomConnSendManager, with the optional RoomCallback passed on as given. The class holds no state
 * of its own.
 */
package sdk.room.core.internal.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.RoomService;

import app.room.msg.filter.RoomConnSendManager;
import app.room.msg.observer.RoomMsgCenter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间服务实现类
 */
public class RoomServiceImpl implements RoomService {

    /**
     * Shows the reply shape the management callbacks parse: b holds err and its text c, and ms
     * holds messages whose bd is the payload. With err 499, RoomManagementServiceImpl.isSuccess
     * returns false and getError reports code 499.
     */
    public static final String SAMPLE_RESPONSE = "{\n" +
            "    \"b\":{\n" +
            "        \"ev\":\"c.cf\",\n" +
            "        \"id\":\"conn-msg-1\",\n" +
            "        \"err\":499,\n" +
            "        \"c\":\"参数错误\"\n" +
            "    },\n" +
            "    \"liveid\":\"100038\",\n" +
            "    \"userid\":1001729,\n" +
            "    \"gid\":\"14b3a8cccbc22335a32873715462656c\",\n" +
            "    \"ms\":[\n" +
            "        {\n" +
            "            \"tp\":\"c.cf\",\n" +
            "            \"bd\":{\n" +
            "                \"extra\":{\n" +
            "                    \"result\":\"ok\"\n" +
            "                }\n" +
            "            }\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    public RoomServiceImpl() {
    }

    @Override
    public void registerRoomConnection(LiveRoomMsgListener listener) {
        RoomMsgCenter.getInstance().addListener(listener);
    }

    @Override
    public void unRegisterRoomConnection(LiveRoomMsgListener listener) {
        RoomMsgCenter.getInstance().removeListener(listener);
    }


    @Override
    public void joinRoom(@NonNull ConnMessageEntity.EnterRoomEntity entity, @Nullable final RoomCallback callback) {
        // A null callback, which @Nullable allows, is handed on unchanged; the same holds for
        // leaveRoom and sendConnectionMessage.
        RoomConnSendManager.getInstance().enterRoom(entity, callback);
    }

    @Override
    public void leaveRoom(@NonNull ConnMessageEntity.LeaveRoomEntity entity, @Nullable final RoomCallback callback) {
        RoomConnSendManager.getInstance().leaveRoom(entity, callback);
    }

    @Override
    public String getRoomId() {
        return RoomMsgCenter.getInstance().getRoomId();
    }

    @Override
    public void sendConnectionMessage(String eventKey, BaseDataEntity body,
                                      @Nullable RoomCallback callback) {
        RoomConnSendManager.getInstance().sendBroadcast(eventKey, body, callback);
    }

    /**
     * Reads bd of the first ms entry directly, so it expects ms to hold an object at index 0 and
     * returns null when that entry lacks bd. Only a missing ms gives an empty object.
     */
    private JSONObject extractResultData(JSONObject response) {
        JSONArray array = response.optJSONArray("ms");
        if (array != null) {
            return array.optJSONObject(0).optJSONObject("bd");
        } else {
            return new JSONObject();
        }
    }
}
