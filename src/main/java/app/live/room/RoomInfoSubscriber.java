/*
 * Main-thread handling of room info after an audience join. If no stream was attached at join
 * time, it mounts a fetch view for the first stream address in the join's layout. If live info is
 * missing, it reports error -2 instead. The caller's listener then receives the entity, even after
 * that error.
 */
package app.live.room;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;

import rx.functions.Action1;

public class RoomInfoSubscriber implements Action1 {
    public final RoomInfoListener roomInfoListener;

    public RoomInfoSubscriber(RoomInfoListener roomInfoListener) {
        this.roomInfoListener = roomInfoListener;
    }

    public void call(LiveRoomEntity<?, ?> liveRoomEntity) {
        // When the SDK already holds a container, nothing below runs and the listener receives
        // neither data nor an error.
        if (LiveSdkImpl.getContainer(roomInfoListener.joinContext.sdk) != null) {
            return;
        }
        // A true withFetchStream means audienceJoinRoom already mounted a stream from the caller's
        // stream entity.
        if (!roomInfoListener.joinContext.withFetchStream) {
            if (liveRoomEntity != null && liveRoomEntity.liveInfo != null) {
                // Only the first stream address is attached. A null or empty stream list skips the
                // attach without an error.
                if (liveRoomEntity.liveInfo.streamInfos != null
                        && !liveRoomEntity.liveInfo.streamInfos.isEmpty()
                        && liveRoomEntity.liveInfo.streamInfos.get(0) != null) {
                    LiveSdkImpl.attachFetchStream(roomInfoListener.joinContext.sdk,
                            roomInfoListener.joinContext.layout,
                            liveRoomEntity.liveInfo.streamInfos.get(0).streamAddr, 0);
                }
            } else {
                roomInfoListener.joinContext.listener.onError(new NvwaError(-2, "未获取到房间开播信息"));
            }
        }
        roomInfoListener.joinContext.listener.onNewData(liveRoomEntity);
    }

    @Override
    public void call(Object liveRoomEntity) {
        call((LiveRoomEntity) liveRoomEntity);
    }
}
