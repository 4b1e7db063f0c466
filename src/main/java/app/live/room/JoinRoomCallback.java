/*
 * Room-join callback for audienceJoinRoom. On success it requests the room's live info and passes
 * itself to RoomInfoListener as the join context; later steps read sdk, layout, withFetchStream
 * and listener from it. On failure it reports straight to the caller's listener.
 */
package app.live.room;

import android.widget.FrameLayout;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.GetRoomAllInfoParam;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomCallback;

import org.json.JSONObject;

import app.live.listener.LiveRoomEntityListener;

public class JoinRoomCallback implements RoomCallback {

    public final LiveSdkImpl sdk;
    public final ConnMessageEntity.EnterRoomEntity enterEntity;
    public final Class liveRoomClass;
    public final boolean withFetchStream;
    public final LiveRoomEntityListener listener;
    public final FrameLayout layout;

    public JoinRoomCallback(LiveSdkImpl sdk, ConnMessageEntity.EnterRoomEntity entity, Class liveRoomClass,
                     boolean withFetchStream, LiveRoomEntityListener listener, FrameLayout layout) {
        this.sdk = sdk;
        this.enterEntity = entity;
        this.liveRoomClass = liveRoomClass;
        this.withFetchStream = withFetchStream;
        this.listener = listener;
        this.layout = layout;
    }

    /**
     * The join response JSON is not read. The room-info request is keyed only by the enter
     * entity's uid, creator_id and room_id.
     */
    @Override
    public void onSuccess(JSONObject responseJson) {
        //获取房间开播信息
        GetRoomAllInfoParam getRoomAllInfoParam = new GetRoomAllInfoParam(enterEntity.uid,
                enterEntity.creator_id,
                enterEntity.room_id);
        sdk.fetchRoomInfo(getRoomAllInfoParam, liveRoomClass, new RoomInfoListener(this));
    }

    /**
     * A null throwable becomes an empty message, so the listener always receives an NvwaError
     * carrying the join's error code.
     */
    @Override
    public void onFail(int errorCode, Throwable throwable) {
        listener.onError(new NvwaError(errorCode, throwable == null ? "" :
                throwable.getMessage()));
    }
}
