/*
 * Handles the start-live reply for startLive. The result is always forwarded first. If
 * prepareLiveRoom left a push view on the SDK, it then starts pushing and joins the room for the
 * new room id, and StartLiveJoinCallback reports the join. Without a push view, the caller gets
 * error -1 after having already received the data.
 */
package app.live.room;

import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomService;

import vendor.common.base.log.Logger;
import service.registry.ServiceRegistry;
import app.live.listener.JsonDataCallback;

public class StartLiveListener implements BaseDataListener {

    public final LiveSdkImpl sdk;
    public final JsonDataCallback callback;
    public final StreamLiveDefaultNetworkImpl.StartLiveReqParam param;
    /**
     * Optional caller entity. Only its extra field is used, copied onto the join request.
     */
    public final ConnMessageEntity.EnterRoomEntity entity;

    public StartLiveListener(LiveSdkImpl sdk, JsonDataCallback callback, StreamLiveDefaultNetworkImpl.StartLiveReqParam param, ConnMessageEntity.EnterRoomEntity entity) {
        this.sdk = sdk;
        this.callback = callback;
        this.param = param;
        this.entity = entity;
    }

    public void onNewData(StartLiveResultEntity data) {
        callback.onData(data);
        if (LiveSdkImpl.getPushStreamView(sdk) != null) {
            //启动推流
            LiveSdkImpl.getPushStreamView(sdk).startPushStream().subscribe(new DefaultSubscriber<>("startPushStream"));
            //加入房间
            ConnMessageEntity.EnterRoomEntity enterRoomEntity = new ConnMessageEntity.EnterRoomEntity(
                    LiveCommonStorage.getUserId(), param.creator_id,
                    data.room_id, 1, "");
            // The join request is built from the stored user id, the request's creator id and the
            // reply's room id. Without a caller entity, extra keeps the value the constructor gave
            // it.
            if(this.entity!=null){
                enterRoomEntity.extra=this.entity.extra;
            }
            ServiceRegistry.getInstance()
                    .get(RoomService.class)
                    .joinRoom(enterRoomEntity, new StartLiveJoinCallback(this));
        } else {
            Logger.log("StartLiveListener onError-1");
            callback.onError(new NvwaError(-1, "请先调用prepareLiveRoom预开播"));
        }
    }

    @Override
    public void onError(NvwaError error) {
        // Start request errors are logged with their code and forwarded unchanged; no push or join
        // happens.
        Logger.log("StartLiveListener onError" + error.errorCode);
        callback.onError(error);
    }

    @Override
    public void onNewData(Object data) {
        onNewData((StartLiveResultEntity) data);
    }
}
